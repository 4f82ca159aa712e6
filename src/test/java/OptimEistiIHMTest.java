/*
 * Drives the Swing program from the test thread. OptimEistiIHM opens the login frame titled
 * Optim'Eisti, and the base-class helpers find fields, buttons and labels in the component tree.
 * accueil() connects with the fields as they are prefilled to reach the IHMAccueil window. Menu
 * links are JLabels whose listeners react to mouse events, so cliquer sends them a synthetic
 * click, while dialogs are answered through repondre.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import Vue.IHMAccueil;
import Vue.IHMAjoutPB;
import Vue.IHMMenu;
import Zensadex.Contrainte;
import Zensadex.FonctionObjectif;
import Zensadex.Groupe;
import Zensadex.Probleme;
import Zensadex.Utilisateur;

/** Les travaux du programme Swing, fenêtre par fenêtre */
public class OptimEistiIHMTest extends BaseOptimEisti {

	/** Lance le programme et connecte l'administrateur pré-rempli */
	static IHMAccueil accueil() {
		new OptimEistiIHM();
		bouton(cadre("Optim'Eisti"), "Connexion").doClick();
		return fenetre(IHMAccueil.class);
	}

	static void cliquer(JLabel lien) {
		// A MOUSE_CLICKED event with a click count of 1 reaches the label's mouse listeners, such
		// as EcouteurSourisAjout.
		lien.dispatchEvent(new MouseEvent(lien, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
	}

	@Test
	void connexion() {
		new OptimEistiIHM();
		JFrame jf = cadre("Optim'Eisti");
		// Only the password is changed, so the prefilled login stays; a wrong password keeps the
		// frame open with an error label.
		composants(jf, JPasswordField.class).get(0).setText("faux");
		bouton(jf, "Connexion").doClick();
		assertNotNull(libelle(jf, "Login ou mot de passe invalide. Réessayez :"));
		composants(jf, JPasswordField.class).get(0).setText("motdepasse");
		bouton(jf, "Connexion").doClick();
		assertNotNull(fenetre(IHMAccueil.class));
		// A second OptimEistiIHM must also find the Administrateurs group.
		assertNotNull(new OptimEistiIHM().getGroupe("Administrateurs"));
	}

	@Test
	void ajouterProbleme() throws Exception {
		IHMAccueil ihm = accueil();
		cliquer(libelle(ihm, "Ajouter un problème"));
		// The link replaced the content pane with a panel holding the IHMAjoutPB form, found by
		// searching the window tree.
		IHMAjoutPB f = composants(ihm, IHMAjoutPB.class).get(0);
		bouton(f, "Ajouter une contrainte").doClick();
		List<JTextField> champs = composants(f, JTextField.class);
		// Three fields exist from the start, and the button adds a fourth for a second constraint.
		assertEquals(4, champs.size());
		// Lets queued Swing events such as layout run, so that the new field's position and size
		// are set before they are checked.
		SwingUtilities.invokeAndWait(() -> {});
		assertTrue(champs.get(3).isShowing());
		// The added field is 250 by 20 pixels and sits 25 pixels below the previous constraint
		// field.
		assertEquals(new Dimension(250, 20), champs.get(3).getSize());
		assertEquals(champs.get(2).getY() + 25, champs.get(3).getY());
		champs.get(0).setText("prod");
		champs.get(1).setText("Z=3x1+5x2");
		champs.get(2).setText("x1<=4");
		champs.get(3).setText("2x2<=12");
		bouton(f, "Créer").doClick();
		Probleme p = ihm.getProbleme().get(0);
		// No direction was chosen in the form, and maximiser is expected.
		assertEquals("maximiser", p.getFctObj().getObjectif());
		assertEquals("[x1<=4, 2x2<=12]", p.getContraintes().toString());
		// After creation the window shows exactly one menu again.
		assertEquals(1, composants(ihm, IHMMenu.class).size());

		cliquer(libelle(ihm, "Ajouter un problème"));
		f = composants(ihm, IHMAjoutPB.class).get(0);
		composants(f, JTextField.class).get(0).setText("prod");
		// A taken name opens a message dialog, which is answered with OK, and the problem list
		// stays at one.
		assertEquals("Ce nom de problème est déjà utilisé. Donnez un autre nom", repondre(bouton(f, "Créer"), JOptionPane.OK_OPTION));
		assertEquals(1, ihm.getProbleme().size());

		bouton(f, "Retour à l'accueil").doClick();
		// Leaving the form by its button also restores exactly one menu.
		assertEquals(1, composants(ihm, IHMMenu.class).size());
	}

	@Test
	void deconnexion() throws Exception {
		IHMAccueil ihm = accueil();
		Probleme p = new Probleme("prod");
		p.setFctObj(new FonctionObjectif("maximiser", "Z=3x1+5x2"));
		p.ajoutContr(new Contrainte("x1<=4"));
		ihm.getProbleme().add(p);
		byte[] avant = Files.readAllBytes(PROBLEMES);
		// Cancel on the logout question keeps the window, and No closes it without writing the
		// file. The next login then has no problems, because they come from that file.
		repondre(bouton(ihm, "Deconnexion"), JOptionPane.CANCEL_OPTION);
		assertTrue(ihm.isShowing());
		repondre(bouton(ihm, "Deconnexion"), JOptionPane.NO_OPTION);
		assertFalse(ihm.isShowing());
		assertArrayEquals(avant, Files.readAllBytes(PROBLEMES));
		assertTrue(accueil().getProbleme().isEmpty());

		fenetre(IHMAccueil.class).getProbleme().add(p);
		// Yes writes prod to the file and brings back the login frame.
		repondre(bouton(fenetre(IHMAccueil.class), "Deconnexion"), JOptionPane.YES_OPTION);
		assertTrue(Files.readString(PROBLEMES).contains("<FctObj fct=\"Z=3x1+5x2\" objectif=\"maximiser\"/>"));
		assertNotNull(cadre("Optim'Eisti"));
	}

	@Test
	void ajouterUtilisateur() {
		IHMAccueil ihm = accueil();
		// The group is added to the shared list before the form opens, so the combo box offers it
		// at index 1.
		ihm.getGroupes().add(new Groupe("Lecteurs", "lire"));
		cliquer(libelle(ihm, "Ajouter un utilisateur"));
		JFrame jf = cadre("Ajout d'un utilisateur");
		List<JTextField> champs = composants(jf, JTextField.class);
		JComboBox<?> groupe = composants(jf, JComboBox.class).get(0);
		for (int i = 0; i < 4; i++)
			champs.get(i).setText("martin");
		// Choosing a group updates a label with its rights.
		groupe.setSelectedIndex(1);
		assertNotNull(libelle(jf, "Les droits du groupe selectionné sont : lire"));
		bouton(jf, "Ajouter").doClick();
		// Only the login changes, to paul, before adding again into group 0, so one form adds
		// several users.
		champs.get(0).setText("paul");
		groupe.setSelectedIndex(0);
		bouton(jf, "Ajouter").doClick();
		// martin is the first member of Lecteurs and not an administrator, while paul follows
		// dupontjean in Administrateurs and is one.
		Utilisateur martin = ihm.getGroupes().get(1).getUtilisateurs().get(0);
		assertEquals("martin", martin.getLogin());
		assertFalse(martin.getAdministrateur());
		assertTrue(ihm.getGroupes().get(0).getUtilisateurs().get(1).getAdministrateur());

		// A home window built for martin must not offer the link for adding users.
		IHMAccueil membre = new IHMAccueil(ihm.getGroupes(), ihm.getProbleme(), ihm.getDXML(), martin);
		assertNull(libelle(membre, "Ajouter un utilisateur"));
	}
}
