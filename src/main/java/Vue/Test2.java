/*
 * Builds and shows a fixed-size window that lays out forms for adding, modifying and deleting
 * groups and users, plus a return-to-home button and a pink scrolling panel on the right.
 * Everything is created inside the constructor and placed by absolute coordinates on one panel
 * that becomes the content pane. The group lists and user lists are filled with fixed entries.
 * Only the return button has a listener attached.
 */
package Vue;

import Controleurs.EcouteurRetourAccueil;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

public class Test2 extends JFrame {

	protected IHMAccueil ihm;

	/**
	 * Constructing the frame is enough to open it, because the last step calls setVisible(true).
	 */
	public Test2() {

		this.ihm = ihm;

		this.setSize(900, 850);
		this.setLocation(10, 10);
		// With a null layout nothing is sized or placed automatically, so every component below
		// needs explicit setSize and setLocation calls or it stays zero-sized and does not show.
		this.setLayout(null);
		this.setResizable(false);
		// Passing null centres the frame on the screen, which overrides the setLocation(10, 10)
		// call just above.
		this.setLocationRelativeTo(null);

		JMenuBar m = new JMenuBar();

		JMenu menuu = new JMenu("A propos");
		JMenu menu = new JMenu("Fichier");
		JMenuItem item1 = new JMenuItem("Ouvrir");
		JMenuItem item2 = new JMenuItem("Quitter");
		JMenuItem item3 = new JMenuItem("Se déconnecter");

		menu.add(item1);
		menu.add(item2);
		menu.add(item3);

		m.add(menu);
		m.add(menuu);

		this.setJMenuBar(m);


		// This panel also uses absolute positioning and is installed as the content pane near the
		// end, so all coordinates below are relative to it.
		JPanel jp = new JPanel();
		jp.setLocation(0, 0);
		jp.setSize(800, 850);
		jp.setLayout(null);

		LineBorder border = new LineBorder(Color.red);
		jp.setBorder(BorderFactory.createTitledBorder(border, "Actions"));





		//@Gui ajout groupe//

		JLabel label = new JLabel("<html><u>Ajout groupe</u></html> ");
		label.setSize(200, 100);
		label.setLocation(100, 100);
		jp.add(label);
		JTextField jtf1 = new JTextField();

		jtf1.setSize(200, 20);
		jtf1.setLocation(100, 200);
		jp.add(jtf1);
		JLabel label1 = new JLabel("Nom:");
		label1.setSize(100, 20);
		label1.setLocation(45, 200);
		jp.add(label1);

		// The four rights options build on each other, each adding one action to the previous, so
		// their indexes run from 0 for read-only to 3 for full rights.
		JComboBox cb = new JComboBox();
		cb.addItem("Lire");
		cb.addItem("Lire + Résoudre");
		cb.addItem("Lire + Résoudre + Modifier");
		cb.addItem("Lire + Résoudre + Modifier + supprimer");
		cb.setSize(250, 20);
		cb.setLocation(75, 250);
		jp.add(cb);

		// No listener is attached here or to the other add, modify and delete buttons, so clicking
		// them does nothing.
		JButton bouton = new JButton("Ajouter");
		bouton.setSize(150, 25);
		bouton.setLocation(100, 300);
		jp.add(bouton);

		//@Gui ajout utilisateur//

		JLabel l2 = new JLabel("<html><u> Ajout utilisateur</u></html> ");
		l2.setSize(200, 100);
		l2.setLocation(400, 100);
		jp.add(l2);
		JButton bouton2 = new JButton("Ajouter");
		bouton2.setSize(150, 25);
		bouton2.setLocation(400, 200);
		jp.add(bouton2);

		//@Gui modifier groupe//

		JLabel l4 = new JLabel("<html><u>Modifier groupe</u></html> ");
		l4.setSize(200, 100);
		l4.setLocation(100, 300);
		jp.add(l4);
		// This is an AWT Choice mixed into a Swing panel, and it holds two fixed group names.
		Choice c1 = new Choice();
		c1.addItem("CPI");
		c1.addItem("ING");
		c1.setSize(100, 20);
		c1.setLocation(75, 400);
		jp.add(c1);
		JComboBox cb2 = new JComboBox();
		cb2.addItem("Lire");
		cb2.addItem("Lire + Résoudre");
		cb2.addItem("Lire + Résoudre + Modifier");
		cb2.addItem("Lire + Résoudre + Modifier + supprimer");
		cb2.setSize(250, 20);
		cb2.setLocation(75, 450);
		jp.add(cb2);
		JButton bouton3 = new JButton("Modifier");
		bouton3.setSize(150, 25);
		bouton3.setLocation(100, 500);
		jp.add(bouton3);

		//@gui modifier user//

		JLabel l6 = new JLabel("<html><u>Modifier utilisateur</u></html> ");
		l6.setSize(200, 100);
		l6.setLocation(400, 300);
		jp.add(l6);
		Choice c2 = new Choice();
		c2.addItem("Alice");
		c2.addItem("Claire");
		c2.setSize(100, 20);
		c2.setLocation(400, 400);
		jp.add(c2);
		JButton bouton4 = new JButton("Modifier");
		bouton4.setSize(150, 25);
		bouton4.setLocation(400, 500);
		jp.add(bouton4);


		//@gui Supprimer contrôle//
		JLabel l8 = new JLabel("<html><u>Supprimer groupe</u></html> ");
		l8.setSize(150, 20);
		l8.setLocation(100, 575);
		jp.add(l8);
		Choice c3 = new Choice();
		c3.addItem("CPI");
		c3.addItem("ING");
		c3.setSize(100, 20);
		c3.setLocation(100, 600);
		jp.add(c3);
		JLabel l9 = new JLabel("<html><u>Supprimer utilisateur</u></html> ");
		l9.setSize(150, 20);
		l9.setLocation(400, 575);
		jp.add(l9);
		Choice c4 = new Choice();
		c4.addItem("Alice");
		c4.addItem("Claire");
		c4.setSize(100, 20);
		c4.setLocation(400, 600);
		jp.add(c4);
		JButton b1 = new JButton("Supprimer");
		b1.setLocation(100, 700);
		b1.setSize(200, 30);

		jp.add(b1);
		JButton b2 = new JButton("Supprimer");
		b2.setLocation(400, 700);
		b2.setSize(200, 30);
		jp.add(b2);
		// @gui bouton retour à l'acceuil //

		JButton b3 = new JButton("Retour à l'accueil");
		// The listener receives whatever the ihm field holds at this moment in construction.
		b3.addActionListener(new EcouteurRetourAccueil(ihm));
		b3.setLocation(600, 750);
		b3.setSize(200, 30);
		jp.add(b3);

		//@gui panneau défilant //

		JPanel TFContrPanel = new JPanel();

		// The preferred height of 1000 is larger than the 675-pixel viewport set below, so the
		// scroll pane shows a vertical scrollbar. Preferred size is used because the scroll pane
		// sizes its view from it.
		TFContrPanel.setPreferredSize(new Dimension(200, 1000));

		TFContrPanel.setBackground(Color.pink);

		add(TFContrPanel);



		// Wrapping the panel moves it into the scroll pane's viewport, since an AWT component can
		// have only one parent at a time, so the add call above does not leave it in the frame.
		JScrollPane scroll = new JScrollPane(TFContrPanel);

		scroll.setViewportView(TFContrPanel);

		jp.add(scroll);
		scroll.setBackground(Color.red);

		scroll.setLocation(700, 25);
		scroll.setSize(150, 675);


		// Replacing the content pane here discards the frame's original one together with anything
		// that was added to it directly.
		this.setContentPane(jp);

		this.setVisible(true);

	}

	/**
	 * The constructor builds and displays the window, so main only needs to create an instance.
	 */
	public static void main(String[] args) {

		Test2 test = new Test2();

	}
}
