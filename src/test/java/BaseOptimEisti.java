import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ComponentEvent;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Outils des tests : Data/ remis comme il était, la console pilotée ligne par ligne,
 * les fenêtres Swing parcourues et leurs boîtes de dialogue répondues.
 */
public abstract class BaseOptimEisti {
	/**
	 * Thrown when the input lines run out, and checked again in console(). Any other Error fails
	 * that check.
	 */
	static final String FIN = "plus de lignes";
	static final Path UTILISATEURS = Path.of("Data/Utilisateurs.xml"), PROBLEMES = Path.of("Data/Problemes.xml");
	private byte[] utilisateurs, problemes;
	/**
	 * Captured when the test object is built, before any test replaces them, so the real streams
	 * come back afterwards.
	 */
	private final InputStream entree = System.in;
	private final PrintStream sortie = System.out;

	/**
	 * The program under test rewrites both data files. They are copied byte for byte before each
	 * test so the next test starts from the same data.
	 */
	@BeforeEach
	void sauverDonnees() throws Exception {
		utilisateurs = Files.readAllBytes(UTILISATEURS);
		problemes = Files.readAllBytes(PROBLEMES);
	}

	/**
	 * Disposing every window keeps fenetre() and cadre() from finding a window left over from an
	 * earlier test.
	 */
	@AfterEach
	void restaurerDonnees() throws Exception {
		System.setIn(entree);
		System.setOut(sortie);
		for (Window w : Window.getWindows())
			w.dispose();
		// Files.write truncates, so the files end up byte-identical to the snapshot.
		Files.write(UTILISATEURS, utilisateurs);
		Files.write(PROBLEMES, problemes);
	}

	/**
	 * Lance OptimEistiConsole comme à un terminal : chaque lecture de System.in reçoit une ligne,
	 * et la fin des lignes arrête le programme par une Error (la boucle du menu n'attrape que les Exception).
	 * @return ce que la console a affiché
	 */
	protected String console(String... lignes) {
		// One array per line, newline included, so each bulk read hands out exactly one line.
		Deque<byte[]> file = new ArrayDeque<>();
		for (String l : lignes)
			file.add((l + "\n").getBytes(StandardCharsets.UTF_8));
		System.setIn(new InputStream() {
			public int read() {
				// Only the bulk read is served. A single-byte read would break the
				// one-line-per-call rule.
				throw new UnsupportedOperationException();
			}
			public int read(byte[] b, int off, int len) {
				byte[] l = file.poll();
				if (l == null)
					throw new Error(FIN);
				// Assumes the caller's buffer can hold the whole line.
				System.arraycopy(l, 0, b, off, l.length);
				return l.length;
			}
		});
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush is on, and UTF-8 is used here and at decoding so accented output round-trips.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			new OptimEistiConsole();
		} catch (Error e) {
			assertEquals(FIN, e.getMessage());
		}
		// Skipped if an exception escapes; restoreDonnees then puts the stream back.
		System.setOut(sortie);
		return out.toString(StandardCharsets.UTF_8);
	}

	/** Les composants de ce type sous c, dans l'ordre de l'arbre */
	protected static <T> List<T> composants(Container c, Class<T> type) {
		List<T> l = new ArrayList<>();
		// getComponents gives direct children only. The recursion is depth-first, and a match
		// comes before its own descendants.
		for (Component f : c.getComponents()) {
			if (type.isInstance(f))
				l.add(type.cast(f));
			if (f instanceof Container)
				l.addAll(composants((Container) f, type));
		}
		return l;
	}

	/** Le bouton de ce texte sous c */
	protected static AbstractButton bouton(Container c, String texte) {
		// Exact text match, unlike libelle. Throws NoSuchElementException when no button matches.
		return composants(c, AbstractButton.class).stream().filter(b -> texte.equals(b.getText())).findFirst().orElseThrow();
	}

	/** L'étiquette dont le texte contient celui-ci sous c, ou null */
	protected static JLabel libelle(Container c, String texte) {
		return composants(c, JLabel.class).stream().filter(l -> l.getText() != null && l.getText().contains(texte)).findFirst().orElse(null);
	}

	/** La fenêtre affichée de ce type */
	protected static <T extends Window> T fenetre(Class<T> type) {
		// getWindows also lists hidden and disposed windows, hence the isShowing check.
		for (Window w : Window.getWindows())
			if (w.isShowing() && type.isInstance(w))
				return type.cast(w);
		return null;
	}

	/** La fenêtre affichée de ce titre */
	protected static JFrame cadre(String titre) {
		for (Window w : Window.getWindows())
			if (w.isShowing() && w instanceof JFrame && titre.equals(((JFrame) w).getTitle()))
				return (JFrame) w;
		return null;
	}

	/**
	 * Clique ce bouton dans le thread de Swing, comme un utilisateur, et répond par cette valeur
	 * (JOptionPane.YES_OPTION...) à la boîte de dialogue qu'il ouvre, une fois qu'elle a traité son affichage
	 * @return le message de la boîte
	 */
	protected static Object repondre(AbstractButton bouton, Object valeur) throws Exception {
		CompletableFuture<Object> message = new CompletableFuture<>();
		// Registered before the click, because the modal dialog opens inside doClick and blocks it
		// until answered.
		Toolkit.getDefaultToolkit().addAWTEventListener(new AWTEventListener() {
			public void eventDispatched(AWTEvent e) {
				if (e.getID() == ComponentEvent.COMPONENT_SHOWN && e.getSource() instanceof JDialog) {
					// Removed on the first dialog shown, so later dialogs are left alone.
					Toolkit.getDefaultToolkit().removeAWTEventListener(this);
					// Throws if the shown dialog holds no JOptionPane.
					JOptionPane op = composants((JDialog) e.getSource(), JOptionPane.class).get(0);
					message.complete(op.getMessage());
					// Deferred so the value is set only after the shown event has been fully
					// processed. Setting it closes the dialog and lets doClick return.
					SwingUtilities.invokeLater(() -> op.setValue(valeur));
				}
			}
		}, AWTEvent.COMPONENT_EVENT_MASK);
		SwingUtilities.invokeAndWait(bouton::doClick);
		// Null when the click opened no dialog.
		return message.getNow(null);
	}
}
