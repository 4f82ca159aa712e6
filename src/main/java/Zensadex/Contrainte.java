package Zensadex;

import java.util.Scanner;
import java.util.Vector;

/**
 * 	Classe représentant une contrainte
 * 
 * 	Elle est simplement caractérisée par une chaîne de caractère exemple : 3*x1+2*x2-9*x3<=120
 * 	Il faut séparer les x1, x2, x3 de leurs coefficients 3, 2 et -9, savoir quel est le second
 * 	membre qui ici vaut 120, et quel est l'opérateur donc ici <=
 *
 */
public class Contrainte {
	protected String contrainte;			//chaîne de caractères de base ex : 3*x1+2*x2-9*x3<=120
	protected Vector<Integer> coeffs;		//3,2,-9 ici
	protected Vector<Variable> variables;	//x1,x2,x3 ici
	protected String operateur;				//valeurs attendues : "<=",">=" et "="
	protected int sndMembre;				//120 dans l'exemple

	/**
	 * Constructeur
	 * @param c Chaine de caractères de la contrainte
	 */
	public Contrainte(String c) {
		this.contrainte=c;
		coeffs=new Vector<>();
		variables=new Vector<>();
		sndMembre=0;
		// Keeps reading from standard input until a line parses. The parser never sets operateur,
		// so it stays null until setOperateur is called.
		while(!parser()) {
			System.out.println(this.contrainte+" : Erreur");
			System.out.println("La contrainte doit être de la forme 3*x1-9*x2<=120 ou -32x1-58>=10 ou encore avec un signe d'égalité simplement.");
			System.out.println("Redonnez la contrainte");
			Scanner sc = new Scanner(System.in);
			this.contrainte=sc.nextLine();
		}
	}
	
	/**
	 * change l'opérateur de la contrainte, valeurs attendues : ">=", "<=","="
	 * @param op
	 */
	public void setOperateur(String op) {
		this.operateur=op;
	}

	/**
	 * Parse la chaine de caractères de la contrainte pour remplir les différents champs voulus
	 * Gère différentes structures
	 * @return vrai si le parsage s'est bien passé faux sinon
	 */
	public boolean parser() {				
		
		// Reset before every attempt, so a re-prompted constraint does not keep terms from a
		// failed one.
		this.coeffs=new Vector<Integer>();
		this.variables=new Vector<Variable>();
		this.sndMembre=0;
		
		try {
		
			// A constraint without '=' is rejected, so a strict "<" or ">" is refused.
			if(!contrainte.contains("=")) 
				return false;
	
			int index=-1;
	
			if(contrainte.contains("<")) {
				index=contrainte.indexOf("<");
			}
			else if(contrainte.contains(">")) { 
				index=contrainte.indexOf(">");
			}
			else
				index=contrainte.indexOf("=");
	
			String f=contrainte.substring(0, index);
	
			if(f.equals(""))
				return false;
	
			Vector<String> elements = new Vector<>();
			
			// Splitting on '-' and then putting '-' back on every piece after the first keeps each
			// sign with its term: "3*x1-9*x2" gives "3*x1" and "-9*x2". A leading '-' leaves an
			// empty first piece, which is skipped below.
			String[] tabMoins = f.split("-");
			
			for(int i=1;i<tabMoins.length;i++) {
				tabMoins[i]="-"+tabMoins[i];
			}
			
			for(int i=0;i<tabMoins.length;i++) {
				
				if(!tabMoins[i].equals("")) {
					
					if(tabMoins[i].contains("+")) {
						
						String[]tabPlus = tabMoins[i].split("\\+");
						
						for(int j=0;j<tabPlus.length;j++) {
							elements.add(tabPlus[j]);
						}
					}
					else {
						elements.add(tabMoins[i]);
					}		
				}
			}
						
			for(int i=0;i<elements.size();i++) {
				
				if(elements.get(i).contains("*")) {
					
					String[] tab=elements.get(i).split("\\*");
					
					if(tab.length==1) {
						this.coeffs.add( 1 ) ;
						this.variables.add(new Variable( tab[0] ,null ));
					}
					else {
						this.coeffs.add( Integer.parseInt(tab[0]) ) ;
						this.variables.add(new Variable( tab[1] ,null ));
					}
				}
				else if(elements.get(i).charAt(0)=='-') {
					
					if(Character.isLetter(elements.get(i).charAt(1))) {	
						
						this.coeffs.add(-1);
						this.variables.add(new Variable(elements.get(i).substring(1, elements.get(i).length()), null));
					}
					else {
						// Leading digits form the coefficient and the rest is the variable:
						// "-32x1" gives -32 and "x1". If the whole term is digits, it is a
						// constant and moves to the right side: "-58" adds 58.
						int indexVar=1;
						
						while(indexVar<elements.get(i).length() && Character.isDigit(elements.get(i).charAt(indexVar))) { 
							indexVar++;
						} 
						
						if(indexVar==elements.get(i).length()) {
							this.sndMembre += - Integer.parseInt( elements.get(i) ) ;
						}
						else {
							this.coeffs.add( Integer.parseInt( elements.get(i).substring(0, indexVar) ) ) ;
							this.variables.add(new Variable( elements.get(i).substring(indexVar, elements.get(i).length()) , null ) ) ;
						}
						
					}					
				}
				else if(Character.isLetter(elements.get(i).charAt(0))) {	
					this.coeffs.add(1);
					this.variables.add(new Variable(elements.get(i), null));
				}
				else {
					
					int indexVar=0;
						
					while(indexVar<elements.get(i).length() && Character.isDigit(elements.get(i).charAt(indexVar))) { 
						indexVar++;
					} 
							
					if(indexVar==elements.get(i).length()) {
						this.sndMembre += - Integer.parseInt( elements.get(i) ) ;
					}
					else {
						this.coeffs.add( Integer.parseInt( elements.get(i).substring(0, indexVar) ) ) ;
						this.variables.add(new Variable( elements.get(i).substring(indexVar, elements.get(i).length()) , null ) ) ;
					}					
				}			
			}
			
			// "<=" and ">=" are two characters, so the right side starts one further on. This
			// assumes '=' comes right after '<' or '>'.
			if(contrainte.contains("<") || contrainte.contains(">"))
				index+=1;
	
			String sndMbr = contrainte.substring(index+1, contrainte.length());
	
			if(sndMbr.equals(""))
				return false;
	
			// Constants on the left were already moved here with their sign flipped, so
			// "-32x1-58>=10" ends with sndMembre = 58 + 10 = 68.
			this.sndMembre+=Integer.parseInt(sndMbr);
			
			return true;
		
		} catch(Exception e) {
			System.out.println(e);
			return false;
		}
	}

	/**
	 * Getter de l'attribut coeffs
	 * @return Obtient un vecteur d'entiers d'attributs coeffs de l'objet
	 */
	public Vector<Integer> getCoeffs() {
		return this.coeffs;
	}
		
	/**
	 * Getter de l'attribut variables
	 * @return Obtient un vecteur 'Variables' d'attributs variables de l'objet
	 */
	public Vector<Variable> getVariables() {
		return this.variables;
	}
	
	/**
	 * Getter de l'attribut operateur
	 * @return Obtient un String d'attributs operateur de l'objet
	 */
	public String getOperateur() {
		return this.operateur;
	}

	/**
	 * Getter de l'attribut contrainte
	 * @return Obtient un String d'attributs contrainte de l'objet
	 */
	public String getContrainte() {
		return this.contrainte;
	}
	
	/**
	 * Setter de l'attribut contrainte
	 * @param c Contrainte de l'objet
	 */
	public void setContrainte(String c) {
		this.contrainte=c;
	}
	
	/**
	 * Fonction qui insère une variable d'écart dans la chaîne de la contrainte,
	 * juste avant l'opérateur (fin du premier membre)
	 * @param v cette variable
	 */
	public void ajoutVar(String v) {
		
		// Puts v in front of the operator, so "3*x1<=120" with "+e1" becomes "3*x1+e1<=120". Every
		// occurrence of the character is replaced.
		int index = this.contrainte.indexOf("<");
		
		if(index==-1) {
			index=this.contrainte.indexOf(">");
			if(index==-1) {
				index=this.contrainte.indexOf("=");
				this.contrainte = this.contrainte.replace("=", v+"=");
			}
			else {
				this.contrainte = this.contrainte.replace(">", v+">");
			}
		}
		else {
			this.contrainte = this.contrainte.replace("<", v+"<");
		}
	}
	
	/**
	 * getter de sndMembre
	 * @return deuxieme membre
	 */	
	public int getSndMembre() {
		return this.sndMembre;
	}
	
	/**
	 * Une contrainte s'affiche par sa chaîne de caractères
	 * @return la chaîne de la contrainte
	 */
	@Override
	public String toString() {
		return this.contrainte;
	}
}
