/*
 * Starts sound 0 when the MIDlet starts and stops every sound when it is destroyed; pausing does
 * nothing.
 */
import javax.microedition.midlet.MIDlet;

public final class Game extends MIDlet{

	// game setting: sound on or off
	static boolean soundEnabled=true;

	protected void startApp(){
		SoundPlayer.getInstance().play(0);
	}

	protected void pauseApp(){
	}

	protected void destroyApp(boolean unconditional){
		SoundPlayer.getInstance().stopAll();
	}
}
