/*
 * Pairs the optimum objective value with the variables carrying their solved values; resoudre
 * creates it, and the vector passed in is kept by reference.
 */
package Zensadex;

import java.util.Vector;

public class Resultat {
	
	protected Double meilleurRes;
	protected Vector<Variable> variables;
	  
	public Resultat(Double meilleurRes,Vector<Variable> var){
		this.meilleurRes=meilleurRes;
		this.variables=var;
	}
	
	public Double getMeilleurRes() {
		return meilleurRes;
	}
	public void setMeilleurRes(Double res) {
		this.meilleurRes = res;
	}
	public Vector<Variable> getVariables() {
		return variables;
	}
	public void setVariables(Vector<Variable> var) {
		this.variables = var;
	}
}
