/*
 * A named group holding a rights string and an ordered member list; members are appended with no
 * duplicate check and removed by login match.
 */
package Zensadex;

import java.util.Vector;

public class Groupe {
	
	protected String nom;
	protected String droits;
	
	protected Vector<Utilisateur> utilisateurs = new Vector<Utilisateur>();
	
	public Groupe(String nom, String droits){
		this.nom = nom;
		this.droits = droits;
	}
	
	public String getNom(){
		return nom;
	}
	public String getDroits(){
		return droits;
	}
	
	public void setNom(String nom){
		this.nom = nom;
	}
	
	public void setDroits(String droits){
		this.droits = droits;
	}
	
	public Vector<Utilisateur> getUtilisateurs(){
		return this.utilisateurs;
	}
	
	public void ajoutUtilisateur(Utilisateur u){
		utilisateurs.add(u);
	}
	
	public void suppUtilisateur(Utilisateur u){
		int index = -1;
		
		// The loop keeps the last matching index, so only that entry goes when logins repeat; no
		// match prints an error and changes nothing.
		for(int i = 0; i < this.utilisateurs.size(); i++){
			if(utilisateurs.get(i).getLogin().equals(u.getLogin()))
				index = i;
		}
		
		if(index == -1 )
			System.out.println("Erreur suppression");
		else
			utilisateurs.remove(index);
	}
	
}
