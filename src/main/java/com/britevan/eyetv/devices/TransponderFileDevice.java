/*
 * Builds a playback device from transponder capture files on disk. It scans a default data
 * directory and then an external-storage directory, checking one name pattern at a time. A file
 * whose numeric part after the pattern prefix exceeds 1000000 selects that pattern's tuner
 * standard and directory. It drops a .nomedia marker there and creates the device; on
 * initialization the device passes the matching pattern to the native player.
 */
package com.britevan.eyetv.devices;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.ServerReporter;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.portablelib.swig.TunerStandard;
import com.britevan.eyetv.util.StorageUtils;
import com.britevan.eyetv.util.StringUtils;

import java.io.File;
import java.util.Scanner;

public class TransponderFileDevice extends EyeTVDevice
{
	
	/**
	 * Order matters: findTransponderDevice stops at the first pattern with a match, so T wins over
	 * S when both are present. %d marks where the number sits in the file name.
	 */
	protected static TransponderPattern[] transponderPatterns =
	{
		new TransponderPattern( "T_%d",      TunerStandard.STANDARD_T.swigValue() ),
		new TransponderPattern( "S_%d",      TunerStandard.STANDARD_S.swigValue() ),
		new TransponderPattern( "M_%d.pcap", TunerStandard.STANDARD_M.swigValue() ),
		new TransponderPattern( "I_%d",      TunerStandard.STANDARD_I.swigValue() ),
		new TransponderPattern( "m_%d",      TunerStandard.STANDARD_SMALL_M.swigValue() ),
	};  
	
	protected String path = "";
	protected int transponderType = TunerStandard.NONE.swigValue();
	
	public TransponderFileDevice(String path, int type) 
	{
		super( 4, 3, "File Player Device");
		this.path = StringUtils.sanitize(path);
		transponderType = type;
	}
	
	
	/**
	 * The result keeps the dot and takes the last one, so "M_%d.pcap" gives ".pcap" and "T_%d"
	 * gives "".
	 */
	static String getExtension(String fileName)
	{
		String ext = "";
		
		int extDelim = fileName.lastIndexOf(".");
		if( extDelim >= 0 )
		{
			ext = fileName.substring(extDelim , fileName.length());
		}
		
		return ext;
	}
	
	
	protected static boolean hasTransponderFile(String path, String pattern)
	{
		String extension = getExtension(pattern);
		String ext = extension;
		
		// "T_%d" becomes "T_*", which Scanner later treats as a regex meaning T followed by any
		// number of underscores.
		pattern = pattern.replaceAll("%d", "*");
		
		File file_path = new File(path);
		if( null != file_path )
		{
			String[] files = file_path.list();
			if( null != files )
			{
				for(String f : files)
				{
					long size = 0;
					// For a pattern with an extension, files with another extension are skipped.
					// Otherwise the extension is removed from both the name and the pattern; once
					// removed from the pattern, later replaces have no effect.
					if( (null != ext) && (ext.length() > 0) )
					{
						if( false == ext.equals(getExtension(f)))
						{
							continue;  // extension does not match the pattern
						}
						
						f = f.replace(ext, "");
						pattern = pattern.replace(ext, "");
					}

					// With the prefix as the delimiter, "M_12000000.pcap" reduces to "M_12000000".
					// The scanner skips "M_", reads 12000000, and since that exceeds 1000000 the
					// method returns true.
					Scanner scanner = new Scanner(f);
					scanner.useDelimiter(pattern);
					if( scanner.hasNextLong() )
					{
						size = scanner.nextLong();
						if( size > 1000000 )
						{
							scanner.close();
							return true;
						}
					}
					scanner.close();
				}
			}
		}
		
		ServerReporter.logDebug("EyeTVDeviceFile", "transponder files not found in " + path);
		return false;
	}	
	
	
	/**
	 * For each pattern in turn, the default directory is checked before the alternative one. The
	 * first hit fixes both the type and the directory, and null is returned when nothing matches.
	 */
	public static EyeTVDevice findTransponderDevice()
	{
		EyeTVDevice dev 	     = null;
		String 		dataPath     = getDefaultTransponderDir();
		String 		dataPathAlt  = getAlternativeTransponderDir();
		
		ServerReporter.logDebug("EyeTVDeviceFile", "transponder files expected to be in: " + dataPath + " (default location)"  );
		ServerReporter.logDebug("EyeTVDeviceFile", "transponder files expected to be in: " + dataPathAlt + " (alternative location)" );
		
		int type = TunerStandard.NONE.swigValue();   
		boolean hasFiles = false;
		for( int i = 0; i < transponderPatterns.length; i++ )
		{
			type = transponderPatterns[i].type;
			hasFiles = hasTransponderFile(dataPath, transponderPatterns[i].pattern);

			if( true == hasFiles )
			{
				break;
			}
			
			hasFiles = hasTransponderFile(dataPathAlt, transponderPatterns[i].pattern);
			if( true == hasFiles ) // try the alternative location on the external storage
			{
				dataPath = dataPathAlt;
				break;
			}
		}

		if( true == hasFiles )
		{
			ServerReporter.logDebug("EyeTVDeviceFile", "found transponder files. Enable FileDevice. Location: "+dataPath);
			
			// create .nomedia file to prevent MediaProvider from parsing the transponder files
			String filename = dataPath+"/.nomedia";
			File dotNoMedia = new File(filename);
			if( !dotNoMedia.exists() )
			{
				try
				{
					// Failing to create the marker is ignored, and the device is still returned.
					dotNoMedia.createNewFile();
				}
                catch( Exception ignore )
                {
                }
			}

			
			dev = new TransponderFileDevice(dataPath, type);
		}
		
		return dev; 
	}
	
	
	protected static String getDefaultTransponderDir()
	{
		return AppConfig.getDataDir()+ File.separator + "Transponder";
	}
	
	
	protected static String getAlternativeTransponderDir()
	{
		return StorageUtils.getExternalStorageRoot()+ File.separator + "Transponder";
	}
	
	
	@Override
	protected void onInitialized()
	{
		super.onInitialized();
		
		// Looks up the pattern whose type equals transponderType and passes its raw text, %d
		// included, to the native initialize. When no pattern matches, nothing is initialized.
		for( int i = 0; i < transponderPatterns.length; i++ )
		{
			if( transponderPatterns[i].type != transponderType )
			{
				continue;
			}
			
			if( null != nativeDevice )
			{
				nativeDevice.initialize(path, transponderPatterns[i].pattern, 250, (long) transponderType);
			}
			break;
		}
	}

}
