package Controleurs;

import Zensadex.DonneesXML;
import Zensadex.Groupe;
import Zensadex.Probleme;

import Vue.IHMConnexion;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Ecouteur qui gere le boutton de deconnexion
 *
 */
public class EcouteurBoutonDeconnexion implements ActionListener{
	Vector<Probleme> pb;
	Vector<Groupe> groupes;
	DonneesXML DXML;
	
	protected JFrame jf;
	
	public EcouteurBoutonDeconnexion(JFrame jf, Vector<Probleme> pb, Vector<Groupe> groupes,DonneesXML DXML){
		this.pb=pb;
		this.groupes=groupes;
		this.DXML=DXML;
		this.jf=jf;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		//Demande de sauvegarder ou non les modifications faites et si necessaire l'enregistre dans les XML
		int op = JOptionPane.showConfirmDialog(null, "Voulez-vous sauvegarder les modification?", "Fermeture", JOptionPane.YES_NO_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE);
		// Closing the dialog with its window button returns CLOSED_OPTION, which matches no case
		// and so acts like cancel.
		switch(op){
			case JOptionPane.YES_OPTION:
				//Sauvegarde
				DXML.sauvegarderModifPb(pb);
				DXML.sauvegarderModifUtil(groupes);
				jf.dispose();
				// The new login window reuses the same DonneesXML instance.
				new IHMConnexion(DXML);
			break;
			
			case JOptionPane.NO_OPTION:
				jf.dispose();
				new IHMConnexion(DXML);
			break;
			
			case JOptionPane.CANCEL_OPTION:
				//Se passe rien
			break;
		}
	}
}
