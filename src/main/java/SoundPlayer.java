/*
 * Loads seven MIDI resources into memory, wraps each in a realized player, and plays them by index
 * through one lazily created shared instance. Starting a sound first stops and deallocates the
 * other players, cutting them off.
 */
import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class SoundPlayer implements Runnable{

	static SoundPlayer instance=null;
 
	String[] soundFiles=new String[]{
			"ragmom_open.mid",    //00
			"ragmom_attack.mid",  //01
			"ragmom_casting.mid", //02
			"menumove1.mid",      //03
			"menumove2.mid",      //04
			"ragmom_lvup.mid",    //05
			"ragmom_miss.mid",    //06
			};                

	/**
	 * Byte length of the file at the same index; each buffer is allocated at exactly this size.
	 */
	int[] soundSizes=new int[]{1076,145,87,2483,2483,567,78};
	
	final void loadSounds(){
		
		// Any exception ends loading silently, leaving that player and every later one null.
		try{			
			for (int i=0;i<7;i++){				
				InputStream soundStream=Runtime.getRuntime().getClass().getResourceAsStream("/"+soundFiles[i]);
				soundData[i]=new byte[soundSizes[i]];
				// Reads until the buffer is full or the stream ends; a tail past the stream's end stays zero.
				for (int n=0,r;n<soundSizes[i]&&(r=soundStream.read(soundData[i],n,soundSizes[i]-n))>0;n+=r);
				soundStream.close();
			}
			for (int i=0;i<7;i++){
			players[i]=Manager.createPlayer(new ByteArrayInputStream(soundData[i]),"audio/midi");
			players[i].realize();
			}
		}catch(Exception e){}	
		}

	
static final SoundPlayer getInstance(){
	if (instance==null)instance=new SoundPlayer();
	return instance;	
}

byte[][] soundData;

Player[] players;

SoundPlayer(){
	// Both arrays must exist before loadSounds, which fills them by index.
	players=new Player[7];
	soundData=new byte[7][];
	
	loadSounds();
}

final void play(int i){
	
	// sound switched off in the game settings
	if (!Game.soundEnabled)return;
	// the miss sound is never played
	if (i==6) return;
	try{
	
		if (i==5){ 
		
			for (int n=0;n<3;n++){
				stopExcept(i);
				players[i].start();
			}
			
		}else{
		
			stopExcept(i);
			players[i].start();
		}
		
	}catch(Exception e){};
}

final void stopAll(){
	stopExcept(-1);
}

/**
 * A keep of -1 matches no index, so all players stop; one try spans the loop, so a failure skips
 * later players.
 */
final void stopExcept(int keep){
		try{
			for (int i=0;i<7;i++) {
				if (i==keep) continue;
				players[i].stop();
				players[i].deallocate();
			}
		}catch(Exception e){};	
}

public final void run() {
}
}
