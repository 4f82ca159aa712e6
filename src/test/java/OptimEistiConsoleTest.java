import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Les travaux de la console, menu par menu, comme un utilisateur les tape */
public class OptimEistiConsoleTest extends BaseOptimEisti {

	@Test
	void connexion() {
		String s = console("dupontjean", "faux", "dupontjean", "motdepasse");
		assertTrue(s.contains("Login ou mot de passe incorrect\nConnexion"));
		assertTrue(s.contains("Vous êtes connecté"));
		assertTrue(s.contains("14. Modifier les droits d'un groupe"));
	}
}
