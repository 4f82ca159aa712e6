package Zensadex;

/**
 * 	Classe représentant une variable d'un problème : x1, x2, xE1...
 * 
 * 	Sa valeur reste à null tant que le problème n'est pas résolu
 *
 */
public class Variable {
	
	protected String nom;
	protected Double valeur;
	
	public Variable(String nom, Double valeur){
		this.nom = nom;
		this.valeur = valeur;
	}
	
	public String getNom(){
		return nom;
	}
	public Double getValeur(){
		return valeur;
	}
	
}
