package Zensadex;

import java.util.Scanner;
import java.util.Vector;

/**
 * The objective is held as two parallel vectors: coeffs.get(i) multiplies variables.get(i). An
 * empty variable name marks a constant term.
 */
public class FonctionObjectif {
	
	protected String objectif;

	protected Vector<Integer> coeffs;	
	protected Vector<Variable> variables;
	protected String nom;
	
	
	public FonctionObjectif(String objectif,String fonction){		
		this.objectif=objectif;
		coeffs = new Vector<Integer>();
		variables = new Vector<Variable>();
		// Blocks on standard input until a text parses.
		while(parser(fonction)==false){
			System.out.println(fonction+" : Erreur");
			System.out.println("La fonction objectif n'est pas valide. Elle doit être de la forme Z=3x1-5x2 ou Z=3*x1-5*x2");
			System.out.println("Donnez la nouvelle fonction objectif");
			Scanner sc=new Scanner(System.in);
			fonction=sc.nextLine();
		}
	}
           
	
	/**
	 * Never throws. Any exception, including an out-of-range integer, gives false, possibly after
	 * nom and the vectors were partly filled.
	 */
	public boolean parser(String fonction){		
		try{
			//repartir de zéro à chaque tentative
			coeffs.clear();
			variables.clear();
			//récupérer le nom de la fonction
			if (fonction.contains("=")==false) {
				return false;
			}
			nom=fonction.substring(0,fonction.indexOf("="));
			if(nom.equals("")){
				return false;
			}
			fonction=fonction.substring(fonction.indexOf("=")+1);
			if(fonction.equals("")){
				return false;
			}
			
			Vector<String> elements=new Vector<String>();
			
			// Restore each "-" lost by split, then split on "+". For example "-2x1+x2-3x3" gives
			// "", "-2x1+x2" and "-3x3", then the terms -2x1, x2 and -3x3.
			String[] tabMoins=fonction.split("-");
	        for(int i=1;i<tabMoins.length;i++){
	        	tabMoins[i]="-"+tabMoins[i];
	        }
	        for(int i=0;i<tabMoins.length;i++){
	        	if(tabMoins[i].equals("")==false){
	        		if(tabMoins[i].contains("+")){
	        			//si il y a des "+" après des "-"
	        			String[] tabPlus=tabMoins[i].split("\\+");
	        			for(int j=0;j<tabPlus.length;j++){
	        				elements.add(tabPlus[j]);
	        			}
	        		}
	        		else{
	        			//element ayant un seul "-" été ajouté dans le tableau tabMoins (sans avoir été ajouté à tabPlus car aucun "+" dans l'element)
	        			elements.add(tabMoins[i]);
	        		}
	        	}	       
	        }
			//séparer les variables de leurs coefficients
			for(int i=0;i<elements.size();i++){
				// "-3*x1" keeps the sign on the coefficient. An empty term, as from a leading "+",
				// makes charAt(0) throw and the parse fail.
				if(elements.get(i).contains("*")){
					//cas ou la multiplication est symbolisée par un *
					String[] tab=elements.get(i).split("\\*");
					if(tab.length==1){
						//cas ou le coefficient est absent
						coeffs.add(1);
						variables.add(new Variable(tab[0],null));
					}
					else{
						//cas ou il y a un coefficient dans l'element
						coeffs.add(Integer.parseInt(tab[0]));
						variables.add(new Variable(tab[1],null));
					}					
				}
				else if(elements.get(i).charAt(0) == '-'){
					if(Character.isLetter(elements.get(i).charAt(1)) == true){
						coeffs.add(-1);
						variables.add(new Variable(elements.get(i).substring(1,elements.get(i).length()),null));
					}
					else{
						//pour passer le -
						int indexVar=1;
						// Digits after the sign form the coefficient, so "-12x3" gives -12 and x3.
						// Digits alone give a constant.
						while(indexVar<elements.get(i).length() && Character.isDigit(elements.get(i).charAt(indexVar))){
							indexVar++;
						}
						if(indexVar==elements.get(i).length()){
							coeffs.add(Integer.parseInt(elements.get(i)));
							variables.add(new Variable("",null));
						}
						else{													
							
							coeffs.add(Integer.parseInt(elements.get(i).substring(0,indexVar)));
							variables.add(new Variable(elements.get(i).substring(indexVar,elements.get(i).length()),null));
						}
						
					}
					
				}
				else{
					//cas ou le premier caractere n'est pas un -
					if(Character.isLetter(elements.get(i).charAt(0)) == true ){
						//premier caractere une lettre
						coeffs.add(1);
						variables.add(new Variable(elements.get(i),null));
					}
					else{
						int indexVar=0;
						while(indexVar<elements.get(i).length() && Character.isDigit(elements.get(i).charAt(indexVar))){
							indexVar++;
						}
						if(indexVar==elements.get(i).length()){
							//si elements.get(i).charAt(indexVar) est un chiffre et que indexVar=elements.get(i).length() alors le deuxieme element du tableau d'elements est vide (cas d'un chiffre seul dans la NE : CSTE)
							coeffs.add(Integer.parseInt(elements.get(i)));
							variables.add(new Variable("",null));
						}
						else{							
							//cas ou premier caractere un chiffre
							coeffs.add(Integer.parseInt(elements.get(i).substring(0,indexVar)));
							variables.add(new Variable(elements.get(i).substring(indexVar,elements.get(i).length()),null));
						}					
					}
				}
			}			
		}
		catch(Exception e){
			System.out.println(e);
			return false;
		} 
		return true;
		
	}

	public String getObjectif() {
		return objectif;
	}
	
	/**
	 * The output parses back. A first positive term gets no "+", and coefficients of 1 are written
	 * out: 3, -1 and constant 4 give "Z=3x1-1x2+4".
	 */
	public String getFonction() {
		String s="";
		s=s+nom+"=";
		for (int i=0;i<variables.size();i++){
			if (coeffs.get(i)<0){
				s=s+coeffs.get(i)+variables.get(i).getNom();
			}
			else if (i!=0){
				s=s+"+"+coeffs.get(i)+variables.get(i).getNom();
			}
			else{
				s=s+coeffs.get(i)+variables.get(i).getNom();
			}
		}
		return s;
	}


	public void setObjectif(String objectif) {
		this.objectif = objectif;
	}


	/**
	 * This is the live vector, and it stays index-aligned with getVariables.
	 */
	public Vector<Integer> getCoeffs() {
		return coeffs;
	}


	public Vector<Variable> getVariables() {
		return variables;
	}


	public String getNom() {
		return nom;
	}
	
	
}
