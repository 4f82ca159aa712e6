/*
 * Handles the create-problem form's submit. It rejects a name already used in the problem list;
 * otherwise it builds a problem from the name, the lowercased objective choice, the function text
 * and one constraint per non-empty constraint field, appends it to the list and shows the menu
 * again.
 */
package Controleurs;

import Zensadex.Contrainte;
import Zensadex.FonctionObjectif;
import Zensadex.Probleme;

import Vue.IHMAccueil;
import Vue.IHMBigPanel;
import Vue.IHMMenu;

import java.awt.Choice;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Ecouteur du bouton "Créer" : crée le problème saisi dans le formulaire
 *
 */
public class EcouteurBoutonAjoutPB implements ActionListener{
	protected IHMAccueil ihm;
	/**
	 * Problem list received from the caller; actionPerformed appends to it in place rather than
	 * copying it.
	 */
	protected Vector<Probleme> pb;
	protected JTextField TFNom;
	protected Choice objectif;
	protected JTextField TFFonction;
	protected Vector<JTextField> VectTFContr;
	
	public EcouteurBoutonAjoutPB(IHMAccueil ihm,Vector<Probleme> pb,JTextField TFNom,Choice objectif,JTextField TFFonction,Vector<JTextField> VectTFContr){
		this.ihm=ihm;
		this.pb=pb;
		this.TFNom=TFNom;
		this.objectif=objectif;
		this.TFFonction=TFFonction;
		this.VectTFContr=VectTFContr;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		//Le nom du problème doit être libre
		for(int i=0;i<pb.size();i++){
			// Exact, case-sensitive match, so "PL1" passes when "pl1" exists.
			if(pb.get(i).getNom().equals(TFNom.getText())){
				JOptionPane.showMessageDialog(null, "Ce nom de problème est déjà utilisé. Donnez un autre nom");
				return;
			}
		}
		//Creation du probleme avec une contrainte par champ rempli
		Probleme p=new Probleme(TFNom.getText());
		// The selected objective is lowercased before storing, e.g. "Max" becomes "max".
		p.setFctObj(new FonctionObjectif(objectif.getSelectedItem().toLowerCase(),TFFonction.getText()));
		for(int i=0;i<VectTFContr.size();i++){
			// Empty fields are skipped, so three fields with only the first filled give one
			// constraint; whitespace-only text still counts as filled.
			if(!VectTFContr.get(i).getText().equals("")){
				p.ajoutContr(new Contrainte(VectTFContr.get(i).getText()));
			}
		}
		// Reached only after the name check passed and all constraints are attached.
		pb.add(p);
		//Retour au menu de l'accueil
		ihm.setContentPane(new IHMBigPanel(new IHMMenu(ihm),ihm));
	}
}
