package Controleurs;

import Zensadex.DonneesXML;
import Zensadex.Groupe;
import Zensadex.Probleme;
import Zensadex.Utilisateur;

import Vue.IHMAccueil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Ecouteur qui gere la connexion
 *
 */
public class EcouteurConnexion implements ActionListener{
	
	protected JTextField TFLogin;
	protected JPasswordField pf;
	protected JLabel JLErreur;
	protected boolean connect;
	protected Vector<Groupe> groupes;
	protected Vector<Probleme> pb;
	protected DonneesXML DXML;
	
	protected JFrame jf;
	
	public EcouteurConnexion(JFrame jf,Vector<Groupe> groupes,Vector<Probleme> pb,DonneesXML DXML,JTextField TFLogin,JPasswordField pf,JLabel JLErreur){
		this.jf=jf;
		this.TFLogin=TFLogin;
		this.pf=pf;
		this.JLErreur=JLErreur;
		this.groupes=groupes;
		this.pb=pb;
		this.DXML=DXML;	
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		Utilisateur utilCourant=null;
		//Recuperation du login et du mot de passe et comparaison aux donnees enregistrees
		for(int i=0;i<groupes.size();i++){
			for(int j=0;j<groupes.get(i).getUtilisateurs().size();j++){
				// Both the login and the password must match exactly; the password field's char
				// array is turned into a String for the comparison.
				if(groupes.get(i).getUtilisateurs().get(j).getLogin().equals(TFLogin.getText()) && groupes.get(i).getUtilisateurs().get(j).getMotDePasse().equals(new String(pf.getPassword()))){
					this.connect=true;
					utilCourant=groupes.get(i).getUtilisateurs().get(j);
				}
			}
		}
		
		//Si connexion reussie, on detruit la fenetre en cour et on passe a l'accueil
		if(this.connect==true){
			jf.dispose();
			new IHMAccueil(groupes,pb,DXML,utilCourant);
		}else{
			//Si le login ou le mdp sont faux, le signale
			JLErreur.setText("Login ou mot de passe invalide. Réessayez :");
		}
	}

}
