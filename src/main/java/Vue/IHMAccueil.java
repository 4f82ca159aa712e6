/*
 * Main application window. It keeps the groups, problems, XML data and current user that the
 * screens share, adds a Fichier/A Propos menu bar, and installs an IHMBigPanel that wraps an
 * IHMMenu as its content. The panels it builds read these fields back through the getters and
 * utilCourant, so the frame holds this state for the whole session.
 */
package Vue;

import Zensadex.DonneesXML;
import Zensadex.Groupe;
import Zensadex.Probleme;
import Zensadex.Utilisateur;

import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.WindowConstants;

public class IHMAccueil extends JFrame {
	/** Vector de groupes **/
	protected Vector<Groupe> groupes;
	/** Vector de probleme **/
	protected Vector<Probleme> probleme;
	/** Donnees XML de l'application **/
	protected DonneesXML DXML;
	/** pour savoir quel utilisateur est en cours **/
	protected Utilisateur utilCourant;

	public IHMAccueil(Vector<Groupe> groupes, Vector<Probleme> probleme, DonneesXML DXML, Utilisateur utilCourant) {
		this.utilCourant = utilCourant;
		this.groupes = groupes;
		this.probleme = probleme;
		this.DXML = DXML;
		this.setTitle("Optim'EISTI");
		this.setLayout(null);
		this.setSize(1200, 800);
		this.setResizable(false);
		this.setLocationRelativeTo(null);

		JMenuBar m = new JMenuBar();
		JMenu menu = new JMenu("Fichier");
		JMenu menu2 = new JMenu("A Propos");
		JMenuItem item = new JMenuItem("Quitter");
		JMenuItem item2 = new JMenuItem("Version");
		menu2.add(item2);
		menu.add(item);
		m.add(menu);
		m.add(menu2);
		this.setJMenuBar(m);
		// IHMMenu and IHMBigPanel read utilCourant and the getters while they are being
		// constructed, so the four fields must already be assigned above. The frame is made
		// visible only after its content is in place.
		this.setContentPane(new IHMBigPanel(new IHMMenu(this), this));
		this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		this.setVisible(true);
	}
	public Vector<Probleme> getProbleme() {
		return probleme;
	}
	public void setProbleme(Vector<Probleme> probleme) {
		this.probleme = probleme;
	}
	public Vector<Groupe> getGroupes() {
		return groupes;
	}
	public void setGroupes(Vector<Groupe> groupes) {
		this.groupes = groupes;
	}
	public DonneesXML getDXML() {
		return DXML;
	}
	public void setDXML(DonneesXML dXML) {
		DXML = dXML;
	}
	
}
