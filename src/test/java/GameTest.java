/*
 * Boots the MIDlet once in a headless emulator, then uses reflection to read SoundPlayer's
 * singleton and players array and to invoke its methods; all tests share that one instance, so
 * expected states follow from earlier calls.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Starts the game in the emulator, as the phone would, and checks its SoundPlayer's players.
// The placeholder sounds play out in five seconds, so every check runs well within that.
public class GameTest{

	static Class<?> game,sp;
	static Object inst;
	static Player[] p;

	@BeforeClass
	public static void start() throws Exception{
		Headless.main(new String[]{"--rms","memory","--appclasspath","target/classes","Game"});
		game=MIDletBridge.getCurrentMIDlet().getClass();
		// Loaded through the MIDlet's class loader so the fields belong to the running game.
		sp=game.getClassLoader().loadClass("SoundPlayer");
		inst=field(sp,"instance").get(null);
		p=(Player[])field(sp,"players").get(inst);
		only(0);
		// After startApp, only player 0 should be started and the other six realized.
		for (int i=1;i<7;i++) assertEquals(Player.REALIZED,p[i].getState());
	}

	static Field field(Class<?> c,String name) throws Exception{
		Field f=c.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	static void only(int i){
		for (int k=0;k<7;k++) assertEquals("player "+k,k==i,p[k].getState()==Player.STARTED);
	}

	static void call(String name,int i) throws Exception{
		// A negative index selects the no-argument overload, as stopAll uses.
		Method m=sp.getDeclaredMethod(name,i<0?new Class[0]:new Class[]{int.class});
		m.setAccessible(true);
		if (i<0) m.invoke(inst); else m.invoke(inst,i);
	}

	@Test
	public void play() throws Exception{
		call("play",1);
		only(1);
		call("play",6);
		// Playing 6 while 1 is started is expected to leave 1 playing.
		only(1);
		call("play",5);
		only(5);
		field(game,"soundEnabled").setBoolean(null,false);
		// With sound disabled, play must change nothing.
		call("play",2);
		field(game,"soundEnabled").setBoolean(null,true);
		only(5);
	}

	@Test
	public void stopAll() throws Exception{
		call("play",3);
		only(3);
		call("stopAll",-1);
		only(-1);
	}
}
