package Controleurs;

import Zensadex.Groupe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * Ecouteur sur la combo qui gere l'ajout d'utilisateur
 *
 */
public class EcouteurComboAjoutUtil implements ActionListener{
	
	protected JLabel jl;
	protected Vector<Groupe> groupes;
	
	public EcouteurComboAjoutUtil(JLabel jl,Vector<Groupe> groupes){
		this.groupes=groupes;
		this.jl=jl;	
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		//Recuperation du groupe selectionne et des droits associes a ce groupe
		jl.setText("Les droits du groupe selectionné sont : "+groupes.get(((JComboBox<?>)e.getSource()).getSelectedIndex()).getDroits());
		jl.repaint();		
	}
}
