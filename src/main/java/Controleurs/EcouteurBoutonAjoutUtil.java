package Controleurs;

import Zensadex.Utilisateur;

import Vue.IHMAjoutUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ecouteur qui gere l'ajout d'un utilisateur
 *
 */
public class EcouteurBoutonAjoutUtil implements ActionListener{
	protected IHMAjoutUtil f;
	
	public EcouteurBoutonAjoutUtil(IHMAjoutUtil f){
		this.f=f;	
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		//Recuperation des donnees entrees dans l'ajout d'un utilisateur
		Utilisateur u;
		String login=f.getLogin().getText();
		String mdp=f.getMdp().getText();
		String nom=f.getNom().getText();
		String prenom=f.getPrenom().getText();
		
			//Choix du groupe
		int indexGroupe=f.getChoixGr().getSelectedIndex();
		
		//Creation de l'utilisateur et ajout au bon groupe
		if(indexGroupe==0){
			u=new Utilisateur(login, mdp, nom,prenom,true);
		}else{
			u=new Utilisateur(login, mdp, nom,prenom,false);
		}
		
		// The combo index is also the index into the groups vector, so both must list the groups
		// in the same order.
		f.getGroupes().get(indexGroupe).ajoutUtilisateur(u);
	}
}
