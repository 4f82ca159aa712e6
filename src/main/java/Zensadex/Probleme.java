/*
 * Holds a linear program and solves it with the Apache Commons Math simplex solver. resoudre calls
 * formeStandard, which builds a copy that always minimises (negated when maximising) and turns
 * each <= or >= constraint into an equality with one added xE variable. creerTabSimplexe turns
 * that copy into an integer table, which resoudre passes to SimplexSolver as equalities over
 * non-negative variables. fctObj must be set before solving.
 */
package Zensadex;

import java.util.Vector;

import org.apache.commons.math3.optim.PointValuePair;
import org.apache.commons.math3.optim.linear.LinearConstraint;
import org.apache.commons.math3.optim.linear.LinearConstraintSet;
import org.apache.commons.math3.optim.linear.LinearObjectiveFunction;
import org.apache.commons.math3.optim.linear.NoFeasibleSolutionException;
import org.apache.commons.math3.optim.linear.NonNegativeConstraint;
import org.apache.commons.math3.optim.linear.Relationship;
import org.apache.commons.math3.optim.linear.SimplexSolver;
import org.apache.commons.math3.optim.linear.UnboundedSolutionException;
import org.apache.commons.math3.optim.nonlinear.scalar.GoalType;

public class Probleme {
	protected String nom;
	protected Vector<Variable> variables;
	protected Vector<Contrainte> contraintes;
	protected FonctionObjectif fctObj;
	protected Resultat res;
	
	
	public Probleme(String nom){
		this.nom = nom;
		variables = new Vector<Variable>();
		contraintes = new Vector<Contrainte>();
		fctObj = null;
		res = null;
	}
	
	public void ajoutVar(Variable x){
		variables.add(x);
	}

	public Vector<Contrainte> getContraintes() {
		return contraintes;
	}
	
	public Resultat getResultat(){
		return res;
	}

	public Vector<Variable> getVariables(){
		return variables;
	}

	public void ajoutContr(Contrainte c){
		contraintes.add(c);
	}
	
	public FonctionObjectif getFctObj(){
		 return fctObj;
	}
	
	/**
	 * Discards variables added earlier through ajoutVar and rebuilds the list from the objective's
	 * names, a constant term giving an entry with the empty name; these become the first table
	 * columns.
	 */
	public void setFctObj(FonctionObjectif f){
		fctObj = f;
		//On ajoute les variables de la fonction objectif dans le vector de variables du problème
		this.variables=new Vector<Variable>();
		for(int i=0;i<f.getVariables().size();i++){
			this.variables.add(new Variable(f.getVariables().get(i).getNom(),null));
		}
	}
	
	
	public Resultat resoudre(){
		System.out.println("résolution");
		Probleme p=formeStandard();
		//minimiser la ligne 0 du tableau (sa dernière colonne est la constante)
		//sous chaque ligne de contrainte égale à son second membre, toutes les variables positives
		int[][] tab=creerTabSimplexe(p);
		// n is the variable count; the extra last column holds the constant or right-hand side,
		// e.g. a 3x5 table gives rows of 4 coefficients.
		int n=tab[0].length-1;
		double[][] lignes=new double[tab.length][n];
		Vector<LinearConstraint> contr=new Vector<LinearConstraint>();
		for(int i=0;i<tab.length;i++){
			for(int j=0;j<n;j++){
				lignes[i][j]=tab[i][j];
			}
			if(i>0){
				contr.add(new LinearConstraint(lignes[i],Relationship.EQ,tab[i][n]));
			}
		}
		Resultat r=null;
		try{
			// Minimising over non-negative variables matches the standard form; the objective
			// constant from tab[0][n] is included in the returned value.
			PointValuePair sol=new SimplexSolver().optimize(new LinearObjectiveFunction(lignes[0],tab[0][n]),new LinearConstraintSet(contr),GoalType.MINIMIZE,new NonNegativeConstraint(true));
			//la forme standard minimise -Z quand le problème est à maximiser
			//(les valeurs sont arrondies pour effacer les erreurs de calcul en virgule flottante)
			double optimum=sol.getValue();
			if(fctObj.getObjectif().equals("maximiser")){
				// Standard form minimised -Z, so the sign is flipped back: a minimum of -12 means
				// Z reaches 12.
				optimum=-optimum;
			}
			// Rounding to ten decimals removes floating-point noise, e.g. 2.99999999999 gives
			// round(29999999999.9)/1e10 = 3.0.
			optimum=Math.round(optimum*1e10)/1e10;
			Vector<Variable> vars=new Vector<Variable>();
			for(int j=0;j<n;j++){
				// Point coordinates follow the column order of p's variables, slack variables xE
				// included.
				vars.add(new Variable(p.getVariables().get(j).getNom(),Math.round(sol.getPoint()[j]*1e10)/1e10));
			}
			r=new Resultat(optimum,vars);
			enregistrerSolution(r);
			System.out.println("Solution optimale : "+fctObj.getNom()+"="+optimum);
			for(int j=0;j<vars.size();j++){
				System.out.println(vars.get(j).getNom()+"="+vars.get(j).getValeur());
			}
		}
		catch(NoFeasibleSolutionException e){
			// On either failure r stays null and res keeps its previous value.
			System.out.println("Ce problème n'a pas de solution : aucun point ne respecte toutes les contraintes.");
		}
		catch(UnboundedSolutionException e){
			System.out.println("Ce problème n'a pas de solution : la fonction objectif n'est pas bornée.");
		}
		System.out.println("fin résolution");
		return r;
	}
	
	/**
	 * Builds a standardised copy without changing this problem; any exception is printed and null
	 * returned.
	 */
	public Probleme formeStandard(){
		try{
			Probleme p=new Probleme("formeStandard");
			
			//mettre la fonction objectif au plus
			if(fctObj.getObjectif().equals("maximiser")){
				//transformer la fonction à maximiser en fonction à minimiser
				String newFct="-"+fctObj.getNom()+"=";
				// Each coefficient is negated and written with an explicit sign: Z=3x1-5x2 becomes
				// -Z=-3x1+5x2.
				for(int i=0;i<variables.size();i++){
					if(fctObj.getCoeffs().get(i)<0){
						newFct=newFct+"+"+(-1*fctObj.getCoeffs().get(i))+fctObj.getVariables().get(i).getNom();
					}
					else{
						newFct=newFct+(-1*fctObj.getCoeffs().get(i))+fctObj.getVariables().get(i).getNom();
					}
				}
				// A leading positive term would start with '+', e.g. -Z=+2x1-1x2, which
				// replaceFirst strips to -Z=2x1-1x2 before parsing.
				if(newFct.charAt(newFct.indexOf("=")+1)=='+'){
					newFct=newFct.replaceFirst("\\+", "");
				}
				FonctionObjectif f=new FonctionObjectif("minimiser",newFct);
				p.setFctObj(f);
			}
			else{
				// A minimisation is rebuilt from its printed form, so the copy gets its own
				// coefficient and variable vectors.
				FonctionObjectif f=new FonctionObjectif("minimiser",fctObj.getFonction());
				p.setFctObj(f);
			}
			
			// Variables found only in constraints are appended after the objective's, matched by
			// name so each name enters once.
			boolean appartient=false;
			//ajout des variables existant dans les contraintes
			for(int i=0;i<contraintes.size();i++){
				for(int j=0;j<contraintes.get(i).getVariables().size();j++){
					appartient=false;
					for(int k=0;k<p.getVariables().size();k++){
						if(p.getVariables().get(k).getNom().equals(contraintes.get(i).getVariables().get(j).getNom())){
							appartient=true;
						}
					}
					if(appartient==false){
						p.getVariables().add(new Variable(contraintes.get(i).getVariables().get(j).getNom(),null));
					}
				}
			}
			
			//mettre chaque contrainte en forme standard
			for(int i=0;i<contraintes.size();i++){				
				// A <= row gets slack +xE(i+1); deleting '<' turns <= into = before the constraint
				// is parsed again.
				if(contraintes.get(i).getContrainte().contains("<=")==true){
					//ajouter +xE(i+1) et remplacer <= par =
					Contrainte c=new Contrainte(contraintes.get(i).getContrainte());
					// The suffix is the constraint's position, so constraints 1 and 3 as
					// inequalities give xE1 and xE3.
					c.ajoutVar("+xE"+(i+1));
					
					c.setContrainte(c.getContrainte().replace("<",""));
					c.setOperateur("=");
					c.parser();	
					
					p.ajoutVar(new Variable("xE"+(i+1),null));
					
					p.ajoutContr(c);
					
				}
				else if(contraintes.get(i).getContrainte().contains(">=")==true){
					//ajouter -xE(i+1) et remplacer >= par =
					Contrainte c=new Contrainte(contraintes.get(i).getContrainte());
					c.ajoutVar("-xE"+(i+1));
					
					c.setContrainte(c.getContrainte().replace(">",""));
					c.setOperateur("=");
					c.parser();	
					
					p.ajoutVar(new Variable("xE"+(i+1),null));
					
					p.ajoutContr(c);					
				}
				else{
					Contrainte c=new Contrainte(contraintes.get(i).getContrainte());
					p.ajoutContr(c);
				}				
				
				
			}			
			
			//créer le tableau du simplexe
			int[][] tab=creerTabSimplexe(p);
			
			//affichage du tableau
			for(int i = 0 ; i < tab.length; i++) {
			    for(int j = 0 ; j < tab[0].length; j++)
			        System.out.print(tab[i][j]+ "_");
			    System.out.println();
			}			
			
			//affichage pour vérifier la bonne création ;
			for(int i=0;i<p.getContraintes().size();i++){
				System.out.println("contrainte standard : "+p.getContraintes().get(i).getContrainte());
			}
			System.out.println("fonction standard : "+p.getFctObj().getFonction());
			
			return p;			
		}
		catch(Exception e){
			System.out.println("Exception : "+e);
		}	
		return null;
	}
		
	/**
	 * Builds one row per constraint plus row 0 for the objective, and one column per variable of p
	 * plus a constant column; cells with no matching term keep Java's default 0.
	 */
	public int[][] creerTabSimplexe(Probleme p){
		System.out.println("variables du problèmes : ");
		for(int i=0;i<p.variables.size();i++){
			System.out.println(p.variables.get(i).getNom());
		}
		
		int[][] tab=new int[p.getContraintes().size()+1][p.getVariables().size()+1];
		for(int i=0;i<tab.length;i++){
			for(int j=0;j<tab[0].length;j++){				
				if(i==0){
					//Ajout des coefficients dans le tableau, les constantes vont dans la dernière colonne
					if(j<p.getFctObj().getCoeffs().size() && p.getFctObj().getVariables().get(j).getNom().equals("")==false){
							tab[i][j]=p.getFctObj().getCoeffs().get(j);
					}
					else if(j<p.getFctObj().getVariables().size() && p.getFctObj().getVariables().get(j).getNom().equals("")==true){
						// A term with the empty name is a constant and is summed into the last
						// column instead of a variable column.
						tab[i][tab[0].length-1]+=p.getFctObj().getCoeffs().get(j);
					}
					else if(j<tab[0].length-1){
						tab[i][j]=0;
					}
					
				}
				else{
					System.out.println("taille var contr : "+p.getContraintes().get(i-1).getVariables().size());
					if(j<p.getContraintes().get(i-1).getVariables().size()){
						for(int k=0;k<p.getContraintes().get(i-1).getVariables().size();k++){
							for(int l=0;l<p.getVariables().size();l++){
								// Constraint term j goes into the column of the same-named problem
								// variable; a repeated name in one row overwrites the earlier
								// coefficient.
								if(p.getVariables().get(l).getNom().equals(p.getContraintes().get(i-1).getVariables().get(j).getNom())){
									tab[i][l]=p.getContraintes().get(i-1).getCoeffs().get(j);								
								}
							}
						}
					}
					if(j==tab[0].length-1){
						//Second membre
						tab[i][j]=p.getContraintes().get(i-1).getSndMembre();
					}					
				}
			}
		}
		return tab;
	}
	
	public void enregistrerSolution(Resultat r){
		this.res=r;
	}
	
	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}
	
	public void afficher(){
		System.out.println(nom);
		System.out.println(fctObj.getObjectif()+" "+fctObj.getFonction());
		for(int i=0;i<contraintes.size();i++){
			System.out.println(""+contraintes.get(i));
		}
		
	}
}
