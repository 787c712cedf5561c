import java.io.IOException;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * One sound from the classpath, loaded once into a Clip. Where no audio line can be had, it says
 * so once and stays silent, so the game runs on.
 */
public class Sound
{
	Clip clip;
	
	public Sound(String path)
	{
		try {
			AudioInputStream stream = AudioSystem.getAudioInputStream(Sound.class.getResource(path));
			try {
				clip = AudioSystem.getClip();
				clip.open(stream);
			} catch (LineUnavailableException | IllegalArgumentException e) {
				System.out.println("No audio line, " + path + " stays silent: " + e.getMessage());
				clip = null;
			}
		} catch (IOException | UnsupportedAudioFileException e) {
			throw new IllegalStateException("Cannot read " + path, e);
		}
	}
	
	/**
	 * Plays the sound from its start, cutting off a play still running.
	 */
	public void play()
	{
		if(clip == null) return;
		clip.stop();
		clip.setFramePosition(0);
		clip.start();
	}
	
	public void stop()
	{
		if(clip != null) clip.stop();
	}
}
