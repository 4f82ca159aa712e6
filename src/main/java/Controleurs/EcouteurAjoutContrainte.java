/*
 * Each button press creates an empty 250x20 text field, stores it in the shared constraint-field
 * vector and adds it to the panel, so whoever holds the vector can later read every constraint
 * entered.
 */
package Controleurs;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Ecouteur du panel droit, ajoute un textfield pour entrer une nouvelle contrainte
 *
 */
public class EcouteurAjoutContrainte implements ActionListener{
	
	protected JPanel jp;
	protected Vector<JTextField> VectTFContr;
	
	public EcouteurAjoutContrainte(JPanel jp,Vector<JTextField> VectTFContr){
		this.jp=jp;
		this.VectTFContr=VectTFContr;	
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		JTextField jt = new JTextField();
		jt.setPreferredSize(new Dimension(250, 20));
		VectTFContr.add(jt);
		jp.add(jt);
		// revalidate makes the panel lay out again so the new field shows up.
		jp.revalidate();
	}

}
