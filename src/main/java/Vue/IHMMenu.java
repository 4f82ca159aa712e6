/*
 * Menu panel placed inside IHMBigPanel. It lists clickable entries for adding, showing and
 * importing a problem, plus an add-user entry shown only to an administrator. Each listener is
 * built with the main window, and the add-problem listener also gets the problem vector.
 */
package Vue;

import Controleurs.EcouteurSourisAjout;
import Controleurs.EcouteurSourisAjoutUtil;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class IHMMenu extends JPanel {
	/** Fenetre principale de l'interface **/
	protected IHMAccueil ihm;

	public IHMMenu(IHMAccueil ihm) {
		this.ihm = ihm;
		this.setLayout(null);
		this.setSize(300, 300);
		this.setBackground(new Color(0, 202, 250));
		this.setLocation(220, 190);
		// pour ajouter un problème
		JLabel ajout = new JLabel("<html><u>&bull; Ajouter un problème</u></html>");
		ajout.addMouseListener(new EcouteurSourisAjout(ihm, ihm.getProbleme()));
		ajout.setSize(200, 20);
		ajout.setLocation(15, 30);
		this.add(ajout);
		// pour afficher un problème
		JLabel afficher = new JLabel("<html><u>&bull; Afficher un problème</u></html>");
		afficher.setSize(200, 20);
		afficher.setLocation(15, 70);
		this.add(afficher);
		// pour importer un problème
		JLabel importer = new JLabel("<html><u>&bull; Importer un problème</u></html>");
		importer.setSize(200, 20);
		importer.setLocation(15, 110);
		this.add(importer);
		// pour ajouter un utilisateur (administrateurs seulement)
		if (ihm.utilCourant.getAdministrateur()) {
			JLabel ajoutUtil = new JLabel("<html><u>&bull; Ajouter un utilisateur</u></html>");
			ajoutUtil.addMouseListener(new EcouteurSourisAjoutUtil(ihm));
			ajoutUtil.setSize(200, 20);
			ajoutUtil.setLocation(15, 150);
			this.add(ajoutUtil);
		}
	}

}
