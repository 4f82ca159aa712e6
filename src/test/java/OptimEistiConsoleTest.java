/*
 * Runs the text program through BaseOptimEisti.console, with one test per menu task. Each test
 * builds the exact lines a user would type, usually the administrator's login followed by its own
 * lines, lets the program run until those lines run out, and then searches the captured output or
 * the Data XML files. Several console() calls in one test share the saved Data files, because the
 * base class restores them only after the whole test. The assertions pin exact wording and line
 * breaks, so a changed console message must be changed here too.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

/** Les travaux de la console, menu par menu, comme un utilisateur les tape */
public class OptimEistiConsoleTest extends BaseOptimEisti {
	/**
	 * Login then password of the administrator expected in Data/Utilisateurs.xml, whom menu 8
	 * lists as Dupont Jean in Administrateurs.
	 */
	static final String[] ADMIN = { "dupontjean", "motdepasse" };
	/**
	 * Menu choice 1, then a name, a function and a direction, then each constraint followed by o
	 * to type another or n to finish.
	 */
	static final String[] PROD = { "1", "prod", "Z=3x1+5x2", "maximiser", "x1<=4", "o", "2x2<=12", "o", "3x1+2x2<=18", "n" };
	/**
	 * Expected listing of prod from menu 2: name, direction with function, then one constraint per
	 * line; tests append to it to check what follows.
	 */
	static final String PROD_LISTE = "prod\nmaximiser : Z=3x1+5x2\nx1<=4\n2x2<=12\n3x1+2x2<=18\n";

	/** L'administrateur se connecte, crée prod, puis tape ces lignes */
	String avecProd(String... lignes) {
		// Stream.of over three arrays gives a stream of arrays, and flatMap(Stream::of) joins them
		// in login, creation, extra-line order.
		return console(Stream.of(ADMIN, PROD, lignes).flatMap(Stream::of).toArray(String[]::new));
	}

	/** L'administrateur se connecte puis tape ces lignes */
	String admin(String... lignes) {
		return console(Stream.of(ADMIN, lignes).flatMap(Stream::of).toArray(String[]::new));
	}

	@Test
	void connexion() {
		// A wrong password sends the user back to the Connexion prompt; item 14 proves the
		// administrator's menu was printed.
		String s = console("dupontjean", "faux", "dupontjean", "motdepasse");
		assertTrue(s.contains("Login ou mot de passe incorrect\nConnexion"));
		assertTrue(s.contains("Vous êtes connecté"));
		assertTrue(s.contains("14. Modifier les droits d'un groupe"));
	}

	@Test
	void deconnexion() throws Exception {
		byte[] avant = Files.readAllBytes(PROBLEMES);
		// 0 logs out and n declines saving; after logging back in, menu 2 must not list prod,
		// because the login reads the unchanged file again.
		String s = avecProd("0", "n", "dupontjean", "motdepasse", "2");
		assertArrayEquals(avant, Files.readAllBytes(PROBLEMES));
		assertTrue(s.contains("Vous êtes déconnecté.\n\nLe XML des utilisateurs a été validé"));
		assertFalse(s.contains(PROD_LISTE));
		// After 12 creates Lecteurs with rights choice 1, an answer other than o or n to the save
		// question is asked again before o saves both files.
		s = avecProd("12", "Lecteurs", "1", "0", "peut-être", "o");
		assertTrue(s.contains("Réponse invalide. Répondez par o ou n."));
		// The < of the saved constraint is escaped as &lt; inside the XML attribute.
		assertTrue(Files.readString(PROBLEMES).contains("<Contrainte c=\"3x1+2x2&lt;=18\"/>"));
		assertTrue(Files.readString(UTILISATEURS).contains("<Groupe droits=\"lire\" nom=\"Lecteurs\"/>"));
		// A fresh run reads what the previous run saved: both files pass the XSD check and prod is
		// listed again.
		s = admin("2");
		assertTrue(s.contains("Le XML des utilisateurs a été validé par le schéma XSD\nLe XML des problèmes a été validé par le schéma XSD"));
		assertTrue(s.contains(PROD_LISTE));
	}

	@Test
	void creerProbleme() {
		// The taken name prod is refused before petit. The function Z3x1 is rejected and later
		// replaced by Z=x1+x2. The constraint x1+x2, which has no comparison, is reported before
		// x1+x2>=2 is accepted.
		String s = avecProd("1", "prod", "petit", "Z3x1", "minimiser", "Z=x1+x2", "x1+x2", "x1+x2>=2", "n", "2");
		assertTrue(s.contains("Ce nom de problème est déjà utilisé. Donnez un autre nom"));
		assertTrue(s.contains("La fonction objectif n'est pas valide"));
		assertTrue(s.contains("x1+x2 : Erreur"));
		// Problems are listed in creation order, separated by a blank line, and coefficients are
		// written out, so x1+x2 becomes 1x1+1x2.
		assertTrue(s.contains(PROD_LISTE + "\npetit\nminimiser : Z=1x1+1x2\nx1+x2>=2\n"));
	}

	@Test
	void modifierProbleme() {
		// Menu 3 on prod uses four sub-choices. Sub-choice 1 changes the function and 2 the
		// direction. Sub-choice 3 edits the constraints, here adding x2>=1 through its own choice
		// 2. Sub-choice 4 renames the problem, refusing prod before accepting usine.
		String s = avecProd("3", "prod", "1", "Z=x1+2x2", "3", "prod", "2", "minimiser", "3", "prod", "3", "2", "x2>=1", "n",
				"3", "prod", "4", "prod", "usine", "2");
		assertTrue(s.contains("Ce nom de problème est déjà utilisé. Tapez en un autre"));
		assertTrue(s.contains("usine\nminimiser : Z=1x1+2x2\nx1<=4\n2x2<=12\n3x1+2x2<=18\nx2>=1\n"));
	}

	@Test
	void modifierContraintes() {
		String s = avecProd("3", "prod", "3", "1", "1", "3", "prod", "3", "3", "zéro", "2", "x2<=5", "2", "3", "prod", "3", "3", "2", "x1-x3<=4", "5", "prod");
		// The constraint sub-menu first prints the current constraints; the numbered list printed
		// later is what choice 3 picks from.
		assertTrue(s.contains("x1<=4\n2x2<=12\n3x1+2x2<=18\n1. Supprimer une contrainte ?"));
		assertTrue(s.contains("1. x1<=4\n2. 2x2<=12\n3. 3x1+2x2<=18\n"));
		// zéro is refused as not an integer; then 2 picks 3x1+2x2<=18, since deleting constraint 1
		// shifted the numbering.
		assertTrue(s.contains("Répondez pas un entier."));
		assertTrue(s.contains("prod\nmaximiser : Z=3x1+5x2\n2x2<=12\nx2<=5\n"));
		// With x1-x3<=4, x1 can grow as long as x3 does, so solving prod with 5 must report an
		// unbounded objective.
		assertTrue(s.contains("la fonction objectif n'est pas bornée"));
	}

	@Test
	void supprimerProbleme() {
		// Menu 4 refuses an unknown name, then deletes prod. Menu 5 then no longer finds prod, and
		// its message differs from menu 4's only by the final period.
		String s = avecProd("4", "inconnu", "4", "prod", "5", "prod");
		assertTrue(s.contains("Ce nom de problème n'existe pas.\n"));
		assertTrue(s.contains("Problème supprimé"));
		assertTrue(s.contains("Ce nom de problème n'existe pas\n"));
	}

	@Test
	void resoudreEtGarderLaSolution() {
		// Solves prod with 5, saves on logout with o, logs back in and lists, so the listing shows
		// the solution read back from the file.
		String s = avecProd("5", "prod", "0", "o", "dupontjean", "motdepasse", "2");
		// Initial tableau, rows separated by _. The objective row holds -3 and -5 for the
		// maximisation, and each constraint row has one slack column of the identity before its
		// right-hand side.
		assertTrue(s.contains("-3_-5_0_0_0_0_\n1_0_1_0_0_4_\n0_2_0_1_0_12_\n3_2_0_0_1_18_\n"));
		// The optimum x1=2, x2=6 gives Z=3*2+5*6=36.
		assertTrue(s.contains("Solution optimale : Z=36.0\nx1=2.0\nx2=6.0\n"));
		// The slacks follow from the optimum: 4-2=2 for x1<=4, 12-2*6=0, and 18-(3*2+2*6)=0.
		assertTrue(s.contains(PROD_LISTE + "Meilleure solution trouvée : 36.0\nx1=2.0\nx2=6.0\nxE1=2.0\nxE2=0.0\nxE3=0.0\n"));
	}

	@Test
	void importer() {
		// pom.xml fails the schema check. The saved Data/Problemes.xml holds prod, which already
		// exists, so a new name is asked; prod is refused again before copie is accepted.
		String s = avecProd("0", "o", "dupontjean", "motdepasse", "6", "pom.xml", "6", "Data/Problemes.xml", "prod", "copie", "2");
		assertTrue(s.contains("Ce fichier n'a pas été accepté par le schéma XSD\nErreur importation du problème"));
		assertTrue(s.contains("Le nom de problème prod est déjà utilisé"));
		assertTrue(s.contains("Ce nom de problème est déjà utilisé. Tapez en un autre"));
		// copie must be listed right after prod, identical except for its name.
		assertTrue(s.contains(PROD_LISTE + "\n" + PROD_LISTE.replace("prod\n", "copie\n")));
	}

	@Test
	void exporter() throws Exception {
		try {
			// Menu 7 on prod: the answers pdf then Scilab produce prod.sce, and a second export
			// with excel produces prod.csv.
			avecProd("7", "prod", "pdf", "Scilab", "7", "prod", "excel");
			// The script holds the standard form: c with the negated coefficients and a zero for
			// each of the three slacks, A with the slack identity, b the right-hand sides, then a
			// karmarkar call.
			assertEquals("// Problème prod sous forme standard\nc=[-3;-5;0;0;0];\nA=[1,0,1,0,0;0,2,0,1,0;3,2,0,0,1];\nb=[4;12;18];\n[xopt,fopt]=karmarkar(A,b,c)\n",
					Files.readString(Path.of("prod.sce")));
			// Same tableau as on the console, with a header naming the columns and ; as separator.
			assertEquals("x1;x2;xE1;xE2;xE3;second membre\n-3;-5;0;0;0;0\n1;0;1;0;0;4\n0;2;0;1;0;12\n3;2;0;0;1;18\n",
					Files.readString(Path.of("prod.csv")));
		} finally {
			// The exports lie outside Data, so the base class does not restore them; finally
			// removes them even when an assertion fails.
			Files.deleteIfExists(Path.of("prod.sce"));
			Files.deleteIfExists(Path.of("prod.csv"));
		}
	}

	@Test
	void listerGroupesEtUtilisateurs() {
		// Menu 8 prints each group with its rights, then its members indented as Nom Prénom
		// (login).
		assertTrue(admin("8").contains("Groupe : Administrateurs avec les droits : Tous les droits\n   Dupont Jean (dupontjean)\n"));
	}

	@Test
	void ajouterGroupeEtUtilisateurPuisSesDroits() {
		// Each step first gets a refused answer and then a valid one: a taken group name, rights
		// given as a word instead of 1 to 4, a taken login, and the unknown group Lect. After
		// saving, martin logs in and tries menus 1, 4, 5 and 8, then the word trois.
		String s = admin("12", "Administrateurs", "Lecteurs", "lire", "1", "9", "dupontjean", "martin", "mdp", "Martin", "Paul", "n", "Lect", "Lecteurs",
				"8", "0", "o", "martin", "mdp", "1", "4", "5", "8", "trois", "2");
		assertTrue(s.contains("Ce nom de groupe est déjà utilisé, choisissez-en un autre"));
		assertTrue(s.contains("Réponse invalide. Donnez un chiffre entre 1 et 4"));
		assertTrue(s.contains("Ce login est déjà utilisé. Choisissez-en un autre"));
		assertTrue(s.contains("Ce nom de groupe n'existe pas. Choisissez-en un autre"));
		assertTrue(s.contains("Groupe : Lecteurs avec les droits : lire\n   Martin Paul (martin)\n"));
		// Only the output after martin's login counts, since the administrator's menu earlier in s
		// does show item 8.
		String membre = s.substring(s.lastIndexOf("Vous êtes connecté"));
		assertFalse(membre.contains("8. Voir la liste"));
		// Rights choice 1 gives only lire, so creating, deleting and solving are refused to
		// martin.
		assertTrue(membre.contains("Vous n'avez pas les droits pour créer un problème."));
		assertTrue(membre.contains("Vous n'avez pas les droits pour supprimer un problème."));
		assertTrue(membre.contains("Vous n'avez pas les droits pour résoudre un problème."));
		// 8 is not offered to a non-administrator and counts as a bad entry, while trois is
		// refused as not an integer.
		assertTrue(membre.contains("Mauvaise entrée. Nouveau choix ?"));
		assertTrue(membre.contains("Mauvaise entrée. Vous devez rentrer un entier"));
	}

	@Test
	void supprimerUtilisateur() {
		// o makes martin an administrator, so no group is asked. Menu 10 then refuses to delete
		// the logged-in dupontjean, deletes martin, and no longer finds him.
		String s = admin("9", "martin", "mdp", "Martin", "Paul", "o", "10", "dupontjean", "10", "martin", "10", "martin");
		assertTrue(s.contains("Vous ne pouvez pas supprimer votre propre compte."));
		assertTrue(s.contains("Utilisateur supprimé"));
		assertTrue(s.contains("Ce login n'a pas été trouvé"));
	}

	@Test
	void modifierEtDeplacerUtilisateur() {
		// Menu 11 on martin: choice 1 moves him to Lecteurs. Choice 2 then 1 changes his login,
		// refusing dupontjean before accepting paul. Choice 2 then 4 changes his first name to
		// Pierre.
		String s = admin("12", "Lecteurs", "1", "9", "martin", "mdp", "Martin", "Paul", "o", "11", "martin", "1", "Lecteurs",
				"11", "martin", "2", "1", "dupontjean", "paul", "11", "paul", "2", "4", "Pierre", "8");
		assertTrue(s.contains("Utilisateur déplacé"));
		assertTrue(s.contains("Ce login existe déjà !"));
		assertTrue(s.contains("Groupe : Administrateurs avec les droits : Tous les droits\n   Dupont Jean (dupontjean)\nGroupe : Lecteurs avec les droits : lire\n   Martin Pierre (paul)\n"));
	}

	@Test
	void supprimerGroupe() {
		// martin goes into Lecteurs. Menu 13 refuses Administrateurs and then deletes Lecteurs,
		// and after saving with o, martin's login fails.
		String s = admin("12", "Lecteurs", "1", "9", "martin", "mdp", "Martin", "Paul", "n", "Lecteurs", "13", "Administrateurs", "13", "Lecteurs", "8", "0", "o", "martin", "mdp");
		assertTrue(s.contains("Vous ne pouvez pas supprimer le groupe des administrateurs ni le vôtre."));
		assertTrue(s.contains("Groupe supprimé"));
		assertTrue(s.contains("Groupe : Administrateurs avec les droits : Tous les droits\n   Dupont Jean (dupontjean)\n\n"));
		// The run ends on martin's failed login, with a new login prompt waiting when the lines
		// run out.
		assertTrue(s.endsWith("Login ou mot de passe incorrect\nConnexion\nlogin : \n"));
	}

	@Test
	void modifierDroitsGroupe() {
		// Menu 14 refuses Administrateurs, then gives Lecteurs rights choice 4, which is listed as
		// four rights joined by -.
		String s = admin("12", "Lecteurs", "1", "14", "Administrateurs", "14", "Lecteurs", "4", "8");
		assertTrue(s.contains("Vous ne pouvez pas changer les droits des administrateurs."));
		assertTrue(s.contains("Groupe : Lecteurs avec les droits : lire-résoudre-modifier-supprimer\n"));
	}
}
