/*
 * Keeps each player's last death coordinates in a properties file keyed by player name. On enable
 * it reloads them into a name-to-Location map and hands that map to a single listener, registered
 * on every loader hook.
 */
import java.io.*;
import java.util.*;

public class DeathTP extends Plugin {

	static final File FILE = new File("deathtp.txt");
	private Properties saved = new Properties();

	public void enable() {
		HashMap<String, Location> deathLocs = new HashMap<>();
		if (FILE.exists()) {
			try (Reader in = new FileReader(FILE)) {
				saved.load(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Each value must hold three space-separated numbers; a value with fewer parts, or a part
		// that is not a number, throws here and stops enable.
		for (String name : saved.stringPropertyNames()) {
			String[] xyz = saved.getProperty(name).split(" ");
			deathLocs.put(name, new Location(Double.parseDouble(xyz[0]), Double.parseDouble(xyz[1]), Double.parseDouble(xyz[2])));
		}
		DeathTPListener listener = new DeathTPListener(this, deathLocs);
		for (PluginLoader.Hook hook : PluginLoader.Hook.values()) {
			etc.getLoader().addListener(hook, listener);
		}
	}

	/**
	 * Rewrites the whole file from the in-memory Properties, so the entries loaded at enable are
	 * written back along with the new one.
	 */
	public void writeDeathLocation(Player player, double x, double y, double z) {
		// Stored as "x y z", e.g. "1.0 2.0 3.0", the form that enable splits on single spaces.
		saved.setProperty(player.getName(), x + " " + y + " " + z);
		try (Writer out = new FileWriter(FILE)) {
			saved.store(out, null);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
