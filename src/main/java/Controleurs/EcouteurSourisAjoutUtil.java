package Controleurs;

import Vue.IHMAccueil;
import Vue.IHMAjoutUtil;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Ecouteur du lien "Ajouter un utilisateur" du menu des administrateurs
 *
 */
public class EcouteurSourisAjoutUtil extends MouseAdapter{
	protected IHMAccueil ihm;
	
	public EcouteurSourisAjoutUtil(IHMAccueil ihm){
		this.ihm=ihm;
	}
	
	@Override
	public void mouseClicked(MouseEvent e) {
		//Ouverture de la fenêtre d'ajout d'un utilisateur
		new IHMAjoutUtil(ihm.getGroupes(), ihm.getProbleme(), ihm.getDXML());
	}

}
