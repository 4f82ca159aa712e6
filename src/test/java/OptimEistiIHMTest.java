import static org.junit.jupiter.api.Assertions.assertNotNull;

import javax.swing.JFrame;
import javax.swing.JPasswordField;

import org.junit.jupiter.api.Test;

import Vue.IHMAccueil;

/** Les travaux du programme Swing, fenêtre par fenêtre */
public class OptimEistiIHMTest extends BaseOptimEisti {

	@Test
	void connexion() {
		new OptimEistiIHM();
		JFrame jf = fenetre(JFrame.class);
		composants(jf, JPasswordField.class).get(0).setText("faux");
		bouton(jf, "Connexion").doClick();
		assertNotNull(libelle(jf, "Login ou mot de passe invalide. Réessayez :"));
		composants(jf, JPasswordField.class).get(0).setText("motdepasse");
		bouton(jf, "Connexion").doClick();
		assertNotNull(fenetre(IHMAccueil.class));
	}
}
