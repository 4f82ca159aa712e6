package Vue;

import Controleurs.EcouteurAjoutContrainte;
import Controleurs.EcouteurBoutonAjoutPB;
import Controleurs.EcouteurRetourAccueil;

import Zensadex.Probleme;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

/**
 * Panel for entering a new problem. Its position and sizes are absolute, so the parent container
 * must use a null layout.
 */
public class IHMAjoutPB extends JPanel {
	/** Vector de probleme **/
	protected Vector<Probleme> pb;
	/** Fenetre principale de l'interface **/
	protected IHMAccueil ihm;

	public IHMAjoutPB(Vector<Probleme> pb, IHMAccueil ihm) {
		this.pb = pb;
		this.ihm = ihm;
		setLocation(225,110);
		setSize(600, 600);
		setBackground(Color.white);
		setLayout(null);
		// Bordure
		LineBorder border = new LineBorder(Color.red);
		this.setBorder(BorderFactory.createTitledBorder(border,"Ajouter un Problème"));
		// **************************************************************************
		// Pour la partie propre à la fonction objective
		// **************************************************************************
		// Nom du problème
		JLabel l = new JLabel("<html><u>Nom du problème :</u></html> ");
		l.setSize(200, 20);
		l.setLocation(80, 30);
		this.add(l);
		
		JTextField jtf1 = new JTextField();
		jtf1.setSize(200, 20);
		jtf1.setLocation(300, 30);
		this.add(jtf1);// Label
		JLabel l2 = new JLabel("<html><u> Objectif :</u></html> ");
		l2.setSize(100, 20);
		l2.setLocation(80, 70);
		this.add(l2); //Choix 
		Choice c = new Choice();
		c.addItem("Maximiser");
		c.addItem("Minimiser");
		c.setSize(100, 20); // Taille de la liste déroulante
		c.setLocation(300, 70);// Position de la liste déroulante

		this.add(c);
		
		// Zone de texte
		JLabel l3 = new JLabel("<html><u>Fonction objectif :</u></html> ");
		l3.setSize(150, 20);
		l3.setLocation(80, 110);
		this.add(l3);
		
		JTextField jtf2 = new JTextField();
		jtf2.setSize(200, 20);
		jtf2.setLocation(300, 110);
		this.add(jtf2);
		
		// Format de saisi pour la fonction objective
		JLabel label1 = new JLabel("de la forme : Z=3x1-5x2 ou Z=3*x1-5*x2");
		label1.setSize(300,20);
		label1.setLocation(80, 150);
		this.add(label1);
		// Contrainte
		JLabel label2 = new JLabel("<html><u>Contraintes :</u></html> ");
		label2.setSize(200,20);
		label2.setLocation(80, 190);
		this.add(label2);
		// Format de saisi pour les contraintes
		JLabel label3 = new JLabel("de la forme :  3*x1-9*x2<=120 ou -32x1-58x2>=10 ou encore avec un signe d'égalité");
		label3.setSize(500,20);
		label3.setLocation(80, 230);
		this.add(label3);
		// Création d'un JPanel pour les contraintes
		JPanel TFContrPanel =  new JPanel();
		// Creation d'un Vector de JTextField qui correspond à la saisie des contraintes
		Vector<JTextField> VectTFContr = new Vector<>();
		// Chaque case du Vector correspond à une contrainte 
		// Création d'un premier case donc d'un premier JTextField
		JTextField jtf3 = new JTextField();
		// The panel holding the field uses its default FlowLayout, so only the preferred size
		// affects the field's size.
		jtf3.setPreferredSize(new Dimension(250, 20));
		jtf3.setLocation(10, 10);
		// This Vector is shared with both listeners below. Its order is the order of the
		// constraints, and the first field is always at index 0.
		VectTFContr.add(jtf3);
		// Ajout du premier JTextField dans le JPanel du scrollbar
		TFContrPanel.add(VectTFContr.get(0));
		// The scroll range comes from this fixed preferred size, not from how many constraint
		// fields exist.
		TFContrPanel.setPreferredSize(new Dimension(200, 1000));
		TFContrPanel.setBackground(Color.pink);
		add(TFContrPanel); 
		// Création du scrollbar
		// Le premier JTextField apparait
		JScrollPane scroll = new JScrollPane(TFContrPanel);
		scroll.setViewportView(TFContrPanel);
		this.add(scroll);
		scroll.setBackground(Color.red);
		scroll.setLocation(50, 315);
		scroll.setSize(520, 200);
		// Bouton ajout d'une contrainte
		// L'action sur ce bouton ajouter une case à la fonction du Vector de JTextField
		// correspond donc ajoute un JTextField case dans le panel perrmettant d'agir sur le scrollbar
		JButton b1 = new JButton("Ajouter une contrainte");
		b1.addActionListener(new EcouteurAjoutContrainte(TFContrPanel,VectTFContr));
		b1.setLocation(80,270);
		b1.setSize(200,30);
		this.add(b1);	
		// Bouton Créer
		JButton b2 = new JButton("Créer");
		// The listener gets the live fields and the shared Vector, so their contents are read at
		// click time rather than now.
		b2.addActionListener(new EcouteurBoutonAjoutPB(ihm, pb, jtf1, c, jtf2, VectTFContr));
		b2.setLocation(50, 550);
		b2.setSize(200, 30);
		this.add(b2);
		// Bouton Retour à l'accueil
		JButton b3 = new JButton("Retour à l'accueil");
		b3.addActionListener(new EcouteurRetourAccueil(ihm));
		b3.setLocation(390,550);
		b3.setSize(200,30);
		this.add(b3);
		// Affichage du panel
		this.setVisible(true);
		this.repaint();
	}	
}
