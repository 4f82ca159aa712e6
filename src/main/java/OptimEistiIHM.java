/*
 * Program entry point that loads the groups and problems from DonneesXML into two vectors and then
 * opens the login window. The remaining methods are console helpers over those vectors. The
 * lookups by name return the first match or null, and the free-name checks scan every entry. There
 * is also an interactive problem builder that reads System.in, plus printers for problems and
 * users. All of them rely on the constructor having filled the vectors first.
 */
import Zensadex.Contrainte;
import Zensadex.DonneesXML;
import Zensadex.FonctionObjectif;
import Zensadex.Groupe;
import Zensadex.Probleme;
import Zensadex.Utilisateur;

import Vue.IHMConnexion;

import java.util.Scanner;
import java.util.Vector;

/**
 * Classe qui gere le lancement du programme
 *
 */
public class OptimEistiIHM {
	protected Vector<Probleme> pb;
	protected Vector<Groupe> groupes;
	/**
	 * DXML is created at field initialisation, so it already exists when the constructor body
	 * reads the groups and problems from it.
	 */
	protected DonneesXML DXML = new DonneesXML();
	
	public static void main(String[] args) {
		new OptimEistiIHM();
	}
	
	public OptimEistiIHM() {
		groupes = DXML.getGroupes();
		// Problems are built from the tree returned by getArbrePb, which is passed back into getPb
		// on the same DonneesXML.
		pb = DXML.getPb(DXML.getArbrePb());
		//Appel de la fenetre d'accueil avant connexion
		new IHMConnexion(DXML);
	}
	
	/**
	 * Linear scan that returns the first group whose name equals nom exactly, with case counting.
	 * It returns null when none matches, so callers must test the result.
	 */
	public Groupe getGroupe(String nom){
		for(int i=0;i<groupes.size();i++){
			if(groupes.get(i).getNom().equals(nom)){
				return groupes.get(i);
			}
		}
		return null;
	}
	
	public Probleme getPb(String nom){
		for(int i=0;i<pb.size();i++){
			if(pb.get(i).getNom().equals(nom)){
				return pb.get(i);
			}
		}
		return null;
	}
		
	/**
	 * Methode qui permet d'ajouter un utilisateur
	 * @param u
	 * @param groupe
	 */
	public void ajoutUtilisateur(Utilisateur u, String groupe){
		// An unknown group name only prints a message, and the user is not added anywhere.
		Groupe gr = getGroupe(groupe);
		if(gr==null){
			System.out.println("Ce nom de groupe n'existe pas");
		}else{
			gr.ajoutUtilisateur(u);
			System.out.println("Utilisateur créé");
		}
	}
	
	/**
	 * Methode qui permet de creer un nouveau probleme
	 */	
	public void ajoutPb(){
		Scanner sc = new Scanner(System.in);
		String nom;
		System.out.println("Nom du problème ?");
		nom = sc.nextLine();
		// Keeps asking until verifNomPbLibre accepts the name, so this method never adds a problem
		// whose name is already in pb.
		while(!verifNomPbLibre(nom)){
			System.out.println("Ce nom de problème est déjà utilisé. Donnez un autre nom");
			nom = sc.nextLine();
		}
		System.out.println("Fonction objectif ?");
		String fct = sc.nextLine();
		System.out.println("Maximiser ou minimiser ?");
		String obj = sc.nextLine();
		
		// Only the exact lowercase words are accepted, so "Maximiser", for example, is rejected
		// and asked again.
		while(!obj.equals("maximiser") && !obj.equals("minimiser")){
			System.out.println("Réponse invalide. Répondez par maximiser ou minimiser.");
			obj = sc.nextLine();
		}

		Probleme p = new Probleme(nom);
		p.setFctObj(new FonctionObjectif(obj,fct));
		
		boolean nouvContr = true;
		String c = "";
		String rep3 = "";
		// At least one constraint is always read before the o/n question. Any answer other than o
		// or n repeats the question, and n ends the loop.
		while(nouvContr){
			System.out.println("Quelle contrainte ?");
			c=sc.nextLine();
			p.ajoutContr(new Contrainte(c));
			System.out.println("Ajouter une contrainte ? o/n");
			rep3 = sc.nextLine();
			while(!rep3.equals("o") && !rep3.equals("n")){
				System.out.println("Réponse invalide. Répondez par o ou n.");
				rep3 = sc.nextLine();
			}
			if(rep3.equals("n")){
				nouvContr = false;
			}
		}
		pb.add(p);
		System.out.println("Problème ajouté");
	}
	
	/**
	 * Methode qui affiche les problemes
	 */
	public void afficherProblemes(){
		for(int i=0; i<pb.size(); i++){
			System.out.println(pb.get(i).getNom());
			System.out.println(pb.get(i).getFctObj().getObjectif() + " : " + pb.get(i).getFctObj().getFonction());
			for(int j=0; j<pb.get(i).getContraintes().size(); j++){
				System.out.println(pb.get(i).getContraintes().get(j).getContrainte());
			}
			// Result lines are printed only for problems that already have a resultat.
			if(pb.get(i).getResultat()!=null){
				System.out.println("Meilleure solution trouvée : "+pb.get(i).getResultat().getMeilleurRes());
				for(int j=0; j<pb.get(i).getResultat().getVariables().size();j++){
					System.out.println(pb.get(i).getResultat().getVariables().get(j).getNom()+"="+ pb.get(i).getResultat().getVariables().get(j).getValeur());
				}
			}
			System.out.println();
		}
	}
	
	/**
	 * Methode qui affiche les utilisateurs de chaque groupe
	 */
	public void afficherUtilisateurs(){
		for(int i=0;i<groupes.size();i++){
			System.out.println("Groupe : "+groupes.get(i).getNom()+" avec les droits : "+groupes.get(i).getDroits());
			for(int j=0;j<groupes.get(i).getUtilisateurs().size();j++){
				System.out.println("   "+groupes.get(i).getUtilisateurs().get(j).getNom()+" "+groupes.get(i).getUtilisateurs().get(j).getPrenom()+" ("+groupes.get(i).getUtilisateurs().get(j).getLogin()+")");
			}
		}
		System.out.println();
	}
	
	/**
	 * Methode qui exporte le probleme dans le format demande
	 * @param p
	 * @param format
	 */
	public void exporter(Probleme p, String format){
		if(format.equals("scilab")){
			
		}else if(format.equals("Scilab")){
			
		}
	}
	
	/**
	 * Renvoyie vrai si log libre
	 * @param log
	 * @return
	 */
	public boolean verifLoginLibre(String log){
		// Scans every user of every group without stopping early and returns false if any login
		// equals log.
		boolean libre=true;
		for(int i=0;i<groupes.size();i++){
			for(int j=0;j<groupes.get(i).getUtilisateurs().size();j++){
				if(groupes.get(i).getUtilisateurs().get(j).getLogin().equals(log)){
					libre=false;
				}
			}
		}
		return libre;
	}

	/**
	 * Verifie si le nom du probleme est libre
	 * @param nom
	 * @return
	 */
	public boolean verifNomPbLibre(String nom){
		boolean libre=true;
		for(int i=0;i<pb.size();i++){
			if(pb.get(i).getNom().equals(nom)){
				libre=false;
			}
		}
		return libre;
	}
	
	/**
	 * Verif nom de groupe libre
	 * @param nom
	 * @return
	 */
	public boolean verifNomGroupeLibre(String nom){
		boolean libre=true;
		for(int i=0;i<groupes.size();i++){
			if(groupes.get(i).getNom().equals(nom)){
				libre=false;
			}
		}
		return libre;
	}
	
	
	/**
	 * Returns the first group containing a user with this login, or null. login must be non-null
	 * because equals is called on it.
	 */
	public Groupe getGroupeUtilisateur(String login){
		for(int i=0;i<groupes.size();i++){
			for(int j=0;j<groupes.get(i).getUtilisateurs().size();j++){
				if(login.equals(groupes.get(i).getUtilisateurs().get(j).getLogin())){
					return groupes.get(i);
				}
			}
		}
		return null;
	}
}
