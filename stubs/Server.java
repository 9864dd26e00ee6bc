// Stand-in for the game server.
import java.util.*;

public class Server {

	/**
	 * Only prints a line, which the suicide test reads, where the real server spawns the item in
	 * the world.
	 */
	void dropItem(Location location, int itemId, int amount) {
		System.out.println("Dropped " + amount + " of item " + itemId + " at " + location);
	}

	public static void main(String[] args) {
		new DeathTP().enable();
		Player ann = new Player("Ann", new Location(1, 2, 3));
		ann.contents[0] = new Item(Item.Type.STONE, 5);
		etc.loader.damage(ann, 20);
		etc.loader.command(ann, "/deathtp");
		etc.loader.command(ann, "/suicide");
		etc.loader.disconnect(ann);
	}
}

class etc {
	static PluginLoader loader = new PluginLoader();
	static Server getServer() { return new Server(); }
	static PluginLoader getLoader() { return loader; }
}

class PluginLoader {
	enum Hook { COMMAND, DAMAGE, HEALTH, DISCONNECT }
	enum DamageType { FALL }
	Map<Hook, PluginListener> listeners = new HashMap<>();

	void addListener(Hook hook, PluginListener listener) { listeners.put(hook, listener); }
	void disconnect(Player player) { listeners.get(Hook.DISCONNECT).onDisconnect(player); }
	boolean command(Player player, String... split) { return listeners.get(Hook.COMMAND).onCommand(player, split); }

	void damage(Player player, int amount) {
		if (!listeners.get(Hook.DAMAGE).onDamage(DamageType.FALL, null, player, amount))
			healthChange(player, player.health - amount);
	}

	void healthChange(Player player, int health) {
		if (!listeners.get(Hook.HEALTH).onHealthChange(player, player.health, health))
			player.health = health;
	}
}

abstract class PluginListener {
	abstract void onDisconnect(Player player);
	abstract boolean onHealthChange(Player player, int oldValue, int newValue);
	abstract boolean onDamage(PluginLoader.DamageType type, BaseEntity attacker, BaseEntity defender, int amount);
	abstract boolean onCommand(Player player, String[] split);
}

class Plugin {}

class Location {
	double x, y, z;
	Location(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
	public String toString() { return x + "," + y + "," + z; }
}

class BaseEntity {
	boolean isPlayer() { return this instanceof Player; }
	Player getPlayer() { return (Player) this; }
}

class Player extends BaseEntity {
	String name;
	Location location;
	int health = 20;
	Item[] contents = new Item[4];
	Player(String name, Location location) { this.name = name; this.location = location; }
	String getName() { return name; }
	Location getLocation() { return location; }
	int getHealth() { return health; }
	void setHealth(int health) { this.health = health; }
	void teleportTo(Location location) { this.location = location; System.out.println(name + " is at " + location); }
	void sendMessage(String message) { System.out.println(name + ": " + message); }
	Inventory getInventory() { return new Inventory(contents); }
}

record Inventory(Item[] getContents) { void clearContents() { Arrays.fill(getContents, null); } }

record Item(Type getType, int getAmount) {
	enum Type { STONE }
	int getItemId() { return getType.ordinal(); }
}
