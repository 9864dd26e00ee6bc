/*
 * Remembers each player's latest death location by player name and lets them teleport back to it
 * with /deathtp. A location is stored when a hit would bring health to zero or below, when health
 * changes to zero or below, or when the player runs /suicide. On disconnect, any stored location
 * is passed to the plugin as coordinates. A map can be passed in, and the listener then uses that
 * same instance.
 */
import java.util.HashMap;

public class DeathTPListener extends PluginListener {

	private DeathTP p;
	private HashMap<String, Location> deathLocations;
	
	public DeathTPListener(DeathTP plugin) {
		this.p = plugin;
		this.deathLocations = new HashMap<String, Location>();
	}
	
	/**
	 * The given map is used directly, not copied, so the caller and this listener see each other's
	 * changes.
	 */
	public DeathTPListener(DeathTP plugin, HashMap<String, Location> deathLocs) {
		this.p = plugin;
		this.deathLocations = deathLocs;
	}
	
	public HashMap<String, Location> getDeathLocationsMap() {
		return this.deathLocations;
	}
	
	@Override
    public void onDisconnect(Player player) {
        if (deathLocations.containsKey(player.getName())) {
        	Location loc = deathLocations.get(player.getName());
        	// Only x, y and z are passed on, so any other data in the Location is not written.
        	p.writeDeathLocation(player, loc.x, loc.y, loc.z);
        }
    }
	
	@Override
    public boolean onHealthChange(Player player, int oldValue, int newValue) {
        if (newValue <= 0) {
            deathLocations.put(player.getName(), player.getLocation());
        }
		return false;
    }
	
	@Override
	public boolean onDamage(PluginLoader.DamageType type, BaseEntity attacker, BaseEntity defender, int amount) {
        if (defender.isPlayer()) {
                Player player = defender.getPlayer();
                // Record the location before a hit that will be lethal
                int newhp = player.getHealth() - amount;
                // Example: health 5 and a hit of 7 give -2, so the location is stored before the
                // blow lands.
                if (newhp <= 0) {
                    deathLocations.put(player.getName(), player.getLocation());
                }
                return false;

        }
       return false;
	}
	
	 @Override
     public boolean onCommand(Player player, String[] split) {
        if (split[0].equals("/deathtp")) {
            if (deathLocations.containsKey(player.getName())) {
                player.teleportTo(deathLocations.get(player.getName()));
            } else {
                player.sendMessage("§dYou have not logged a death on the server yet.");
            }
            return true;
        } else if (split[0].equals("/suicide")) {
        	// Each non-null stack is dropped at the player's position before the inventory is
        	// cleared, so the items stay in the world.
        	for (Item item : player.getInventory().getContents()) {
        		if (item != null) {
        			player.sendMessage(item.getType().name() + " " + item.getAmount());
	        		etc.getServer().dropItem(player.getLocation(), item.getItemId(), item.getAmount());
        		}
        	}
        	player.getInventory().clearContents();
            // The location is stored before health is set to 0, so /deathtp works even if the
            // health-change hook does not fire.
            deathLocations.put(player.getName(), player.getLocation());
            player.setHealth(0);
            return true;
        } 
        return false;
     }

}
