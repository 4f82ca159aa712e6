package Zensadex;

/**
 * 	Classe représentant un utilisateur du programme
 * 
 * 	Il se connecte avec son login et son mot de passe, et appartient à un groupe
 * 	(le groupe Administrateurs pour un administrateur)
 *
 */
public class Utilisateur {
	
	protected String login;
	protected String motDePasse;
	protected String nom;
	protected String prenom;
	protected boolean administrateur;
	
	public Utilisateur(String login, String motDePasse, String nom, String prenom, boolean administrateur){
		this.login = login;
		this.motDePasse = motDePasse;
		this.nom = nom;
		this.prenom = prenom;
		this.administrateur = administrateur;
	}
	
	public String getLogin(){
		return login;
	}
	public String getMotDePasse(){
		return motDePasse;
	}
	public String getNom(){
		return nom;
	}
	public String getPrenom(){
		return prenom;
	}
	public boolean getAdministrateur(){
		return administrateur;
	}
	
	public void setLogin(String login){
		this.login = login;
	}
	public void setMotDePasse(String motDePasse){
		this.motDePasse = motDePasse;
	}
	public void setNom(String nom){
		this.nom = nom;
	}
	public void setPrenom(String prenom){
		this.prenom = prenom;
	}
	
}
