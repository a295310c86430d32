/*
 * Plays a WAV file by streaming its bytes into an AudioTrack from a background loop, while control
 * methods called from other threads only set fields and change flags. The loop picks those flags
 * up on each pass. createPlayer starts the loop. setData or setFile name a file, play unmutes it,
 * and setVolume, setRate, setDelay, setLoop and flush queue changes for the next pass. Each pass
 * first applies pending changes in a fixed order: file, loop, volume, rate, flush, delay, then
 * muting. It then reads one chunk of up to the track's minimum buffer size and writes it, rewinds
 * at the end when looping, and otherwise pauses the track. close ends the loop, after which the
 * stream is closed and the track stopped and released.
 */
package com.galtatra;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class MusicPlayer extends AsyncTask<String, Void, String> {
	
	/**
	 * The loop mutes the track for any state other than PLAYSTATE_PLAY; pause() and stop() both
	 * store PLAYSTATE_STOP.
	 */
	public static int PLAYSTATE_STOP = 0;
	public static int PLAYSTATE_PLAY = 1;
	public static int PLAYSTATE_PAUSE = 2;
	
	private String FILE_PATH = "";
	private int DELAY = 0;
	public static AudioTrack audioTrack2;
	private volatile boolean CHANGE_DELAY = false;
	
	private volatile int PLAYSTATE = PLAYSTATE_STOP;
	private boolean CHANGE_PLAYSTATE = false;
	private volatile boolean CHANGE_RATE = false;
	/**
	 * setRate treats this as a percentage that the loop maps to a playback rate in Hz, e.g. 50
	 * gives 15000 + 0.5 * 14000 = 22000.
	 */
	private float RATE = 22050;
	
	/**
	 * Used as a flag: 1 asks the loop for one flush, after which the loop sets it back to 0.
	 */
	private volatile int FLUSH = 0;
	
	private volatile boolean CHANGE_FILE = false;
	/**
	 * A percentage; the loop divides it by 100 for the track gain, so 100 gives full volume 1.0.
	 */
	private float VOLUME = 100.0f;
	private volatile boolean CHANGE_VOLUME = false;
	/**
	 * LOOP is the flag the loop acts on; TEMP_LOOP holds the pending value, copied into LOOP on a
	 * file change or when CHANGE_LOOP is set.
	 */
	private boolean LOOP = false;
	private boolean TEMP_LOOP = false;
	
	public MusicPlayer(){
		
	}
	
	/**
	 * An AsyncTask can be executed only once, so a second call on the same instance throws
	 * IllegalStateException.
	 */
	public void createPlayer() {
		execute();
	}
	
	/**
	 * CHANGE_FILE is set last so the loop sees the new path. On its next pass the loop opens the
	 * file first and then sleeps DELAY ms before writing. The sound stays muted until play() is
	 * called.
	 */
	public void setData(String _file, int _delay, boolean _loop){
		PLAYSTATE = PLAYSTATE_STOP;
		DELAY = _delay;
		CHANGE_DELAY = true;
		TEMP_LOOP = _loop;
		
		FILE_PATH = _file;
		CHANGE_FILE = true;
	}
	
	/**
	 * Setting CHANGE_VOLUME makes the loop reapply VOLUME, which lifts the zero volume the loop
	 * applied while not playing.
	 */
	public void play(){
		PLAYSTATE = PLAYSTATE_PLAY;
		CHANGE_VOLUME = true;
	}
	
	/**
	 * Same effect as stop(): the loop keeps writing file data with the volume at zero.
	 */
	public void pause(){
		PLAYSTATE = PLAYSTATE_STOP;
	}
	
	public void stop(){
		PLAYSTATE = PLAYSTATE_STOP;
	}
	
	/**
	 * The new file plays without looping unless setLoop is called afterwards.
	 */
	public void setFile(String _file){
		
		TEMP_LOOP = false;
		FILE_PATH = _file;
		CHANGE_FILE = true;
	}
	
	public void setDelay(int _delay){
		DELAY = _delay;
		CHANGE_DELAY = true;
	}
	
	public void setRate(float _rate){
		RATE = _rate;
		CHANGE_RATE = true;
	}
	
	public void setVolume(float _vol){
		VOLUME = _vol;
		CHANGE_VOLUME = true;
	}
	
	public volatile boolean CHANGE_LOOP = false;
	/**
	 * Only a value that differs from LOOP is queued, so repeating the same call does nothing.
	 */
	public void setLoop(boolean _loop){
		
		if(_loop != LOOP){
			
			Log.d("setLoop", _loop == true ? "LOOP_true": "LOOP_false");
			
			LOOP = _loop;
			TEMP_LOOP = _loop;
			CHANGE_LOOP = true;
		}
	}
	
	public void flush(){
		FLUSH = 1;
	}
	
	public volatile boolean IS_WORKING = true;
	/**
	 * The loop checks this at the top of each pass, so it ends after the current pass, including
	 * any pending delay sleep.
	 */
	public void close(){
		IS_WORKING = false;
	}

	public String checkFilePath(String filePath){
		
		Log.d("checkFilePath", "checkFilePath");
		String tempFilePath = filePath;
		
		// A path shorter than four characters throws here. "a.wave" splits into "a" and "ve" and
		// becomes "a.wav".
		if(!tempFilePath.substring(tempFilePath.length() - 4).equalsIgnoreCase(".wav")){
			// The pattern is the regex ".wa" with the dot escaped, and only the part before the
			// first match is kept. A path with no ".wa", such as "a.mp3", comes back as
			// "a.mp3.wav".
			String[] splittedPath  = tempFilePath.split("\\.wa");				
			tempFilePath = splittedPath[0] + ".wav";		
		}
		return tempFilePath;
	}
	
	@Override
	protected void onPreExecute() {}
	
	@Override
	protected String doInBackground(String... params) {
		Log.d("doi", "doib");
		// This size is both the track's buffer and the number of bytes read from the file on each
		// pass.
		int intSize = AudioTrack.getMinBufferSize(22050, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
		
		// The track is created once per task with a fixed format of 22050 Hz, mono and 16-bit.
		// Each file's bytes are written as raw samples in this format, whatever its own header
		// says.
		AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,  22050, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, intSize, AudioTrack.MODE_STREAM);
	
		byte[] byteData = null;
		byte[] concatByte = null;
		
		int i = 0;
		int count = 0;
		int read = 0;
		int size = 0;
		
		File file = null;
		FileInputStream in = null;
		FileChannel fc = null;
		int bytesWritten = 0;
		
		// There is no sleep between passes. If the track failed to initialize, each pass does
		// nothing until close() is called.
		while(IS_WORKING == true){
			if(audioTrack.getState() == AudioTrack.STATE_INITIALIZED){
				if(CHANGE_FILE){	
					
					// Pausing and flushing drop audio still queued from the previous file. The
					// volume and the 22050 Hz rate are reset, so a rate set earlier with setRate
					// is lost until it is set again.
					audioTrack.pause();
					audioTrack.flush();
					audioTrack.setStereoVolume(1.0f, 1.0f);
					audioTrack.play();
					audioTrack.setPlaybackRate(22050);
					
					Log.d("MusicPlayer", "CHANGE_FILE");
					
					bytesWritten = 0;
					read = 0;
					// setData's loop flag, or none after setFile, comes with the file.
					LOOP = TEMP_LOOP;
					FILE_PATH = checkFilePath(FILE_PATH);
					
					file = new File(FILE_PATH);

					count = intSize;
					// A missing file has length 0, so no read happens and the loop goes straight
					// to the end-of-data branch.
					size = (int) file.length();
					// At least intSize, as each read and the blanking of the first chunk take that many.
					// concatByte takes a copy of the whole of byteData.
					byteData = new byte[Math.max(size, intSize)];
					concatByte = new byte[byteData.length];
					
					if(in != null){
			            try {
			            	in.close();
			            } catch (IOException e) {
			                e.printStackTrace();
			            }
			        }
					
					// Closes the stream of the previous file and clears it before the new one is
					// opened.
					if(in != null){
			            try {
			            	in.close();
			            } catch (IOException e) {
			                e.printStackTrace();
			            }
			            in = null;
			        } 
					
					try {
						in = new FileInputStream(file);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
			        
			        if( in !=null ) { 
			        	fc = in.getChannel();
			        }
				        
				    try {
						// The channel shares its position with the stream, so rewinding it makes
						// the next read start at byte 0. fc stays null until a file opens.
						if(fc != null)
							fc.position(0);
					} catch (IOException e) {
						e.printStackTrace();
					}
			        
					CHANGE_FILE = false;
				}
			        
		        if(CHANGE_LOOP){
		        	LOOP = TEMP_LOOP;  
		        	CHANGE_LOOP = false;
		        }
		        
		        if(CHANGE_VOLUME){
		        	Log.d("changeVol", "changeVol " + (VOLUME / 100.f));

		        	audioTrack.setStereoVolume(VOLUME / 100.f, VOLUME / 100.f);
		        	CHANGE_VOLUME = false;
		        }
		        
		        if(CHANGE_RATE){
		        	Log.d("MusicPlayer", "CHANGE_RATE " + (RATE / 100.f));
		        	
		        	
		        	// RATE 0 maps to 15000 Hz and 100 maps to 29000 Hz; values outside 0 to 100 go
		        	// past those ends.
		        	int newRate = Math.round(15000 + ((RATE / 100.f) * 14000.f));
		        	//15000 - 29000
		        	audioTrack.setPlaybackRate(newRate);
		        	
		        	CHANGE_RATE = false;
		        }
		        
		        // Drops audio queued in the track that has not been played yet.
		        if(FLUSH == 1){
		        	audioTrack.flush();
		        	FLUSH = 0;
		        }
		        
		        if(CHANGE_DELAY){
		        	Log.d("MusicPlayer", "CHANGE_DELAY");
		        	
		        	try{
		        		// The sleep blocks the whole loop, so no data is written and no other
		        		// change is applied until it ends.
		        		Thread.sleep(DELAY);
		        	}catch(InterruptedException e){
		        		e.printStackTrace();
		        	}
		        	
		        	CHANGE_DELAY = false;
		        }

				// Stop and pause only mute the track while data keeps being written. The volume
				// stays at zero until play(), setVolume or a file change.
				if(PLAYSTATE != PLAYSTATE_PLAY){                 
					if(PLAYSTATE == PLAYSTATE_STOP){
						if(audioTrack != null){
							audioTrack.setStereoVolume(0.0f, 0.0f);
						}					
					}else if(PLAYSTATE == PLAYSTATE_PAUSE){
						if(audioTrack != null){
							audioTrack.setStereoVolume(0.0f, 0.0f);
						}
					}
				}
		        
		        // Reads happen only while fewer than size bytes have been written. read then holds
		        // the byte count, or -1 at end of stream.
		        if(bytesWritten < size && byteData != null){
					try {
						read = in.read(byteData, 0, count);
					} catch (IOException e) {
						e.printStackTrace();
					}	        
		        }
		        
				if(read != -1 && byteData != null){
					System.arraycopy(byteData, 0, concatByte, 0, byteData.length);        
		       		                
		            // On the first chunk of a file, or after a loop rewind, the first intSize/16
		            // bytes are written as the value 1 instead of file data. For example, an
		            // intSize of 4096 replaces the first 256 bytes.
		            if(bytesWritten==0){
		                byte[] tempBuffer = new byte[intSize];	
		                		
		                for(i=0; i<intSize; i++){
		                	if(i < intSize / 16)
		                		tempBuffer[i] = 1;
		                	else
		                		tempBuffer[i] = byteData[i];
		                }
		                          
		                audioTrack.write(tempBuffer, 0, read);  
		                
		            }else{
		                audioTrack.write(byteData, 0, read);
		            }
		            
		            bytesWritten += read;
		            // Setting read to -1 means a pass that does not read again, because size bytes
		            // have already been written, falls to the loop or end branch instead of
		            // writing the same chunk twice.
		            read = -1;
				}else if(LOOP){
					
					try {
						if(fc != null)
							fc.position(0);
					} catch (IOException e) {
						e.printStackTrace();
					}
					
					// With bytesWritten back at 0, the next pass blanks the start of the first
					// chunk again.
					bytesWritten = 0;
					read = 0;
				}else if(byteData != null){
					// With no looping, this branch runs on every later pass: read stays -1 until a
					// file change or a loop change rewinds.
					if(audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING){
						audioTrack.pause();
					}
							                
		            for(i=0; i<intSize; i++){
		            	byteData[i] = 1;
		            }
		            
		            count = intSize;
				}
		        
			}
		}
		Log.d("MusicPlayer", "wyjscie");
		
		// Runs only after close() ends the loop. The file stream is closed first, then the track
		// is stopped, flushed and released, so this instance cannot play again.
		if(in != null){
		try {
        	in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
		}
		
		if(audioTrack != null)
			audioTrack.stop();
        
        audioTrack.flush();
        audioTrack.release();
	
		return "";
	}
	
	@Override
	protected void onPostExecute(String result) {
		// onPostExecute runs on the main thread after doInBackground returns its empty result.
		IS_WORKING = false;
	}
}
