/*
 * Drives the plugin through the stub loader with one player standing at (1,2,3), and checks that
 * /deathtp moves her back to where a death was recorded.
 */
import static org.junit.Assert.*;
import java.io.*;
import org.junit.*;

public class DeathTPTest {
	Location spot = new Location(1, 2, 3);
	Player ann = new Player("Ann", spot);

	@Before
	public void start() {
		// Deleting the file first keeps death records from an earlier test out of this one.
		DeathTP.FILE.delete();
		new DeathTP().enable();
	}

	Location deathtp() {
		// Clearing the location first means a null result shows that /deathtp teleported her
		// nowhere.
		ann.teleportTo(null);
		assertTrue(etc.loader.command(ann, "/deathtp"));
		return ann.location;
	}

	@Test
	public void onlyLethalHitIsRecorded() {
		// 19 damage out of 20 health leaves 1, so no death is recorded; the next 1 damage brings
		// health to 0.
		etc.loader.damage(ann, 19);
		assertNull(deathtp());
		ann.teleportTo(spot);
		etc.loader.damage(ann, 1);
		assertSame(spot, deathtp());
		assertFalse(etc.loader.command(ann, "/help"));
	}

	@Test
	public void suicideDropsItemsAndDies() {
		ann.contents[1] = new Item(Item.Type.STONE, 7);
		var out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		etc.loader.command(ann, "/suicide");
		assertTrue(out.toString().contains("Dropped 7 of item 0 at " + spot));
		assertEquals(0, ann.health);
		assertNull(ann.contents[1]);
		assertSame(spot, deathtp());
	}

	@Test
	public void zeroHealthOutlivesRestart() {
		etc.loader.healthChange(ann, 0);
		etc.loader.disconnect(ann);
		// A fresh enable reads only the file, so the location must have been written when health
		// reached 0.
		new DeathTP().enable();
		assertEquals("1.0,2.0,3.0", deathtp().toString());
	}
}
