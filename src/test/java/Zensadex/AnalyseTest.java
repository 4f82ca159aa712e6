/*
 * Checks constraint and objective parsing, the standard form, the simplex tableau and solving. The
 * tests work directly on Contrainte, FonctionObjectif and Probleme in their own package, without
 * windows or files. probleme() builds each test problem by setting the function before adding the
 * constraints.
 */
package Zensadex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/** Les analyses de contraintes et de fonctions objectifs, la forme standard et la résolution */
public class AnalyseTest {

	static List<String> noms(Vector<Variable> v) {
		return v.stream().map(Variable::getNom).toList();
	}

	@Test
	void contraintes() {
		// Coefficients may be written with *, and a minus sign makes a coefficient negative.
		Contrainte c = new Contrainte("3*x1-9*x2<=120");
		assertEquals(List.of(3, -9), c.getCoeffs());
		assertEquals(List.of("x1", "x2"), noms(c.getVariables()));
		assertEquals(120, c.getSndMembre());
		// The constant -58 moves to the right-hand side: 10+58=68.
		c = new Contrainte("-32x1-58>=10");
		assertEquals(List.of(-32), c.getCoeffs());
		assertEquals(List.of("x1"), noms(c.getVariables()));
		assertEquals(68, c.getSndMembre());
		// x2 alone gets coefficient -1, and = is accepted as a comparison.
		c = new Contrainte("2x1-x2=3");
		assertEquals(List.of(2, -1), c.getCoeffs());
		assertEquals(List.of("x1", "x2"), noms(c.getVariables()));
		assertEquals(3, c.getSndMembre());
	}

	@Test
	void fonctionsObjectifs() {
		// Both spellings, with and without *, must parse the same, and the part before = becomes
		// the function's name.
		for (String f : new String[] { "Z=3x1-5x2", "Z=3*x1-5*x2" }) {
			FonctionObjectif fo = new FonctionObjectif("maximiser", f);
			assertEquals("Z", fo.getNom());
			assertEquals(List.of(3, -5), fo.getCoeffs());
			assertEquals(List.of("x1", "x2"), noms(fo.getVariables()));
		}
	}

	static Probleme probleme(String objectif, String fct, String... contraintes) {
		Probleme p = new Probleme("p");
		p.setFctObj(new FonctionObjectif(objectif, fct));
		for (String c : contraintes)
			p.ajoutContr(new Contrainte(c));
		return p;
	}

	@Test
	void minimisationAvecContraintesSuperieures() {
		Probleme p = probleme("minimiser", "C=2x1+3x2", "x1+x2>=4", "x1+3x2>=6");
		Probleme ps = p.formeStandard();
		assertEquals(List.of("x1", "x2", "xE1", "xE2"), noms(ps.getVariables()));
		// The objective row keeps +2 and +3 when minimising, and each >= row has -1 in its own xE
		// column before its right-hand side.
		assertEquals(List.of(List.of(2, 3, 0, 0, 0), List.of(1, 1, -1, 0, 4), List.of(1, 3, 0, -1, 6)),
				Arrays.stream(p.creerTabSimplexe(ps)).map(l -> Arrays.stream(l).boxed().toList()).toList());
		Resultat r = p.resoudre();
		// x1=3 and x2=1 meet both constraints exactly (3+1=4, 3+3*1=6), giving 2*3+3*1=9, with
		// both xE at 0.
		assertEquals(9.0, r.getMeilleurRes());
		assertEquals(List.of(3.0, 1.0, 0.0, 0.0), r.getVariables().stream().map(Variable::getValeur).toList());
		assertEquals(r, p.getResultat());
	}

	@Test
	void constanteDeLaFonctionObjectif() {
		// The constant 10 is added to the optimum 36 of the same problem as prod, giving 46.
		assertEquals(46.0, probleme("maximiser", "Z=3x1+5x2+10", "x1<=4", "2x2<=12", "3x1+2x2<=18").resoudre().getMeilleurRes());
	}

	@Test
	void sansSolution() {
		Probleme p = probleme("maximiser", "Z=x1", "x1<=2", "x1>=5");
		// x1<=2 with x1>=5 has no solution, so no result is stored. x1>=5 alone under maximisation
		// is unbounded and also gives null.
		assertNull(p.resoudre());
		assertNull(p.getResultat());
		assertNull(probleme("maximiser", "Z=x1", "x1>=5").resoudre());
	}
}
