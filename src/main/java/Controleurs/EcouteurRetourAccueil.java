package Controleurs;

import Vue.IHMAccueil;
import Vue.IHMBigPanel;
import Vue.IHMMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ecouteur boutton de retour 
 *
 */
public class EcouteurRetourAccueil implements ActionListener{
	protected IHMAccueil ihm;
	
	public EcouteurRetourAccueil(IHMAccueil ihm){
		this.ihm=ihm;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		//Retour à la première page d'accueil
		ihm.setContentPane(new IHMBigPanel(new IHMMenu(ihm),ihm));
	}

}
