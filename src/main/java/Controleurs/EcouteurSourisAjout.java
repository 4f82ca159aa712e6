package Controleurs;

import Zensadex.Probleme;

import Vue.IHMAccueil;
import Vue.IHMAjoutPB;
import Vue.IHMBigPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * Ecouteur du lien "Ajouter un problème" du menu
 *
 */
public class EcouteurSourisAjout extends MouseAdapter{
	protected IHMAccueil ihm;
	protected Vector<Probleme> pb;
	
	public EcouteurSourisAjout(IHMAccueil ihm, Vector<Probleme> pb){
		this.ihm=ihm;
		this.pb=pb;
	}
	
	@Override
	public void mouseClicked(MouseEvent e) {
		//Affichage du formulaire d'ajout d'un problème
		ihm.setContentPane(new IHMBigPanel(new IHMAjoutPB(pb, ihm), ihm));
	}

}
