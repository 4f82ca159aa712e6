/*
 * Shows the login window. It takes the groups and the problem list from the XML data, then lays
 * out login and password fields, an error label and an image. All of these go to EcouteurConnexion
 * on the Connexion button. The three fields are filled once, before the frame is built, and the
 * listener receives the frame, the data and the input components directly.
 */
package Vue;

import Controleurs.EcouteurConnexion;

import Zensadex.DonneesXML;
import Zensadex.Groupe;
import Zensadex.Probleme;

import java.awt.Color;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.LineBorder;

public class IHMConnexion {
	/** Donnees XML de l'application **/
	protected DonneesXML DXML;
	/** Vector de groupe **/
	protected Vector<Groupe> groupes;
	/** Vector de probleme **/
	protected Vector<Probleme> pb;

	/**
	 * Contient l'interface de connexion
	 * 
	 * @param DXML
	 *            Donnée XML objet Java contenant les donnés liés aux utilisateurs
	 */
	public IHMConnexion(DonneesXML DXML) {
		this.DXML = DXML;
		this.groupes = DXML.getGroupes();
		this.pb = DXML.getPb(DXML.getArbrePb());
		JFrame jf = new JFrame("Optim'Eisti");

		jf.setSize(500, 250);
		jf.setLayout(null);
		jf.setResizable(false);
		jf.setLocationRelativeTo(null);
		// PARTIE POUR LA CONNEXION

		// Creation du panel de droite
		JPanel jp = new JPanel();
		jp.setLayout(null);
		jp.setLocation(110, 39);
		jp.setSize(300, 160);
		jf.add(jp);

		LineBorder border = new LineBorder(Color.blue);
		jp.setBorder(BorderFactory.createTitledBorder(border, "Connexion"));
		// Pour le login
		JLabel label = new JLabel("Login :", SwingConstants.RIGHT);
		label.setLocation(10, 25);
		label.setSize(100, 35);
		jp.add(label);

		// Mot de passe
		JLabel label1 = new JLabel("Mot de passe :", SwingConstants.RIGHT);
		label1.setLocation(10, 65);
		label1.setSize(100, 35);
		jp.add(label1);

		// Message d'erreur
		JLabel JLErreur = new JLabel("", SwingConstants.CENTER);
		JLErreur.setLocation(15, 10);
		JLErreur.setSize(250, 20);
		JLErreur.setForeground(new Color(255, 0, 0));
		jp.add(JLErreur);

		// Image du côté gauche
		ImageIcon icone = new ImageIcon("images/eisti.png");
		JLabel image = new JLabel(icone);
		image.setLocation(0, 39);
		image.setSize(75, 100);
		jf.add(image);

		// The login and password fields start filled with preset text, so pressing Connexion right
		// away submits those values.
		JTextField TFLogin = new JTextField("dupontjean");
		TFLogin.setLocation(125, 30);
		TFLogin.setSize(100, 25);
		jp.add(TFLogin);

		JPasswordField pf = new JPasswordField("motdepasse");
		pf.setLocation(125, 70);
		pf.setSize(100, 25);
		jp.add(pf);

		JButton bouton = new JButton("Connexion");
		bouton.setLocation(100, 115);
		bouton.setSize(100, 30);

		bouton.addActionListener(new EcouteurConnexion(jf, groupes, pb, DXML, TFLogin, pf, JLErreur));
		jp.add(bouton);

		jf.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		// Afficher la fenêtre !!!
		jf.setVisible(true);
	}
}
