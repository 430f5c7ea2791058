/*
 * Builds user-facing playback text: timeshift buffer size as an approximate duration, player
 * status messages, audio and subtitle track labels, and support-page links, mostly from string
 * resources read through the application context. Track labels combine a short codec name with a
 * language name derived from the track's packed language code, which is compared against the LANG_
 * constants. Country checks read Config.country, and updateRecordingState adjusts the device
 * player position when it is close to info.end.
 */
package com.britevan.eyetv.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.FeatureFlags;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.settings.Config;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.devices.base.PlaybackInfo;
import com.britevan.eyetv.portablelib.swig.PlayerProperty;
import com.britevan.eyetv.portablelib.swig.PortableLib;
import com.britevan.eyetv.portablelib.swig.StreamCodec;
import com.britevan.eyetv.portablelib.swig.StreamDescriptor;

import java.net.URLEncoder;
import java.util.Locale;

public class TrackUtils 
{
	/**
	 * These packed codes are compared directly against StreamDescriptor.getLanguageCode().
	 */
	public static final int LANG_MUL = LocaleUtils.packLanguageCode("mul");	//multiple languages
	public static final int LANG_UND = LocaleUtils.packLanguageCode("und");	//undetermined language
	public static final int LANG_MIS = LocaleUtils.packLanguageCode("mis");	//uncoded language
	
	public static final int LANG_QAA = LocaleUtils.packLanguageCode("qaa");	//original version
	public static final int LANG_QAD = LocaleUtils.packLanguageCode("qad");	//audio description
	public static final int LANG_NAR = LocaleUtils.packLanguageCode("nar");	//audio description (alt. code)

	/**
	 * Unlike the other codes, this one is passed as three characters with a trailing space.
	 */
	public static final int LANG_JA = LocaleUtils.packLanguageCode("ja ");		//Japanese language
	
	/**
	 * The Japanese name of the Japanese language, computed on first use by getSubtitleLabel and
	 * then reused for the life of the process.
	 */
	protected static String cachedJapaneseName = null;
	
	/**
	 * Multiplies by 8 and divides by 3.5; for example, 350 KB gives 350 * 8 / 3.5 = 800 seconds.
	 */
	public static float kilobytesToSeconds( int kilobytesRecorded )
	{
		return (float)kilobytesRecorded * 8.f / 3.5f;
	}
	
	/**
	 * Input is in bytes. Below 30 KB (30720 bytes) a disabled message is returned, one that also
	 * names recordings when FeatureFlags.recordingsEnabled is set. Otherwise the bytes are
	 * whole-divided to KB before conversion. Returns "" when there is no app context.
	 */
	public static String getTimeshiftLabel( long bytesRecorded )
	{
		String strTimeshiftLabel = "";
		Context context = EyeTVApp.getAppContext();
		if( null == context )
		{
			return strTimeshiftLabel;
		}
		
		if( bytesRecorded < (1024 * 30) )
		{
			if( true == FeatureFlags.recordingsEnabled )
			{
				strTimeshiftLabel = context.getString( StringRes.settings_app_timeshift_and_recordings_disabled );
			}
			else
			{
				strTimeshiftLabel = context.getString( StringRes.settings_app_timeshift_disabled );
			}
		}
		else
		{
			float seconds = TrackUtils.kilobytesToSeconds( (int)(bytesRecorded / 1024) );
			// Under 120 s the label shows whole seconds (truncated), under 600 s minutes with one
			// decimal, and longer values minutes with no decimal; the 6000 s branch uses that same
			// format. For example, 10,240,000 bytes is 10000 KB, about 22857 s, so 380.95 minutes
			// goes to the no-decimal format, while 30720 bytes is 30 KB, about 68.57 s, shown as
			// 68 seconds.
			String strDurationFormat = (seconds<120)?
						(context.getString( StringRes.timeshift_format_seconds_integer )):
						(seconds<600)?
							(context.getString( StringRes.timeshift_format_minutes_float_1dec )):
							(seconds<6000)?
								(context.getString( StringRes.timeshift_format_minutes_float_0dec )):
								(context.getString( StringRes.timeshift_format_minutes_float_0dec ));
			String duration = (seconds<120)?
						(String.format( strDurationFormat, (int)seconds)):
						(String.format( strDurationFormat, (seconds/60.f)));
			strTimeshiftLabel = String.format( context.getString( StringRes.timeshift_format_aprox_duration ), duration );
		}
		
		return strTimeshiftLabel;
	}
	
	/**
	 * Unlisted statuses, such as the playing states, give "", while starting-up, unknown and the
	 * Wi-Fi dropout status give a single space. status must not be null, because switching on a
	 * null enum throws NullPointerException.
	 */
	public static String getPlayerStatusText( PlayerStatus status )
	{
		String playerStatusText = "";
		Context context = EyeTVApp.getAppContext();
		
		if( context != null )
		{
			switch( status )
			{
			case E4PGenericPlayerViewControllerPlayerStatusEncrypted:
				playerStatusText = context.getString( StringRes.encrypted_content );
				break;
			case E4PGenericPlayerViewControllerPlayerStatusNoContent:
				playerStatusText = context.getString( StringRes.no_content );
				break;
			case E4PGenericPlayerViewControllerPlayerStatusNotPlayable:
				playerStatusText = context.getString( StringRes.not_playable_short );
				break;
			case E4PGenericPlayerViewControllerPlayerStatusNoCodec:
				playerStatusText = context.getString( StringRes.no_codec );
				break;
			case E4PGenericPlayerViewControllerPlayerStatusNoSignal:
				playerStatusText = context.getString( StringRes.no_signal );				
				break;
			case E4PGenericPlayerViewControllerPlayerStatusContentNotSubscribed:
				playerStatusText = context.getString( StringRes.not_subscribed );
				break;
			case E4PGenericPlayerViewControllerPlayerStatusContentProtected:
				playerStatusText = context.getString( StringRes.content_protected );
				break;
			case E4PGenericPlayerViewControllerPlayerStatusContentRestricted:
				playerStatusText = context.getString( StringRes.par_cntrl_content_blocked );
				break;
			case E4PGenericPlayerViewControllerPlayerStatusStolen:
				playerStatusText = context.getString( StringRes.stolen );
				break;
			
			case E4PGenericPlayerViewControllerPlayerStatusNotEnoughBandwidth:
			case E4PGenericPlayerViewControllerPlayerStatusNotEnoughBandwidth2:
				playerStatusText = context.getString( StringRes.no_bandwidth );
				break;
			case E4PGenericPlayerViewControllerPlayerStatusAntennaGeneric:
				playerStatusText = context.getString( StringRes.antenna_error );
				break;
			case E4PGenericPlayerViewControllerPlayerStatusAntennaNoLNB:
				playerStatusText = context.getString( StringRes.no_lnb );
				break;
			case E4PGenericPlayerViewControllerPlayerStatusAntennaLowVoltage:
				playerStatusText = context.getString( StringRes.low_voltage );
				break;
			case E4PGenericPlayerViewControllerPlayerStatusAntennaShortCircuit:
				playerStatusText = context.getString( StringRes.short_circuit );
				break;
			case E4PGenericPlayerViewControllerPlayerStatusAntennaChipTemperature:
				playerStatusText = context.getString( StringRes.device_overheated );
				break;
			case AndroidWifiLocationServiceDropouts:
				playerStatusText = " ";
				break;
				
			case E4PGenericPlayerViewControllerPlayerStatusStartingUp:
			case E4PGenericPlayerViewControllerPlayerStatusUnknown:
				playerStatusText = " ";
				break;
			}
		}
		
		return playerStatusText;
	}
	
	/**
	 * Language rules: 0 and undetermined give no name; uncoded gives the unknown-language string;
	 * original version and both audio-description codes give their own strings; any other code is
	 * looked up as a Locale shown in the device language. Names longer than two characters are
	 * capitalized. The app context is not null-checked, so it must exist whenever a resource
	 * string is read.
	 */
	public static String getAudioTrackLabel( StreamDescriptor aTrack )
	{
		Context context = EyeTVApp.getAppContext();
		String languageName = "";
		String audioTrackLabel = "";
		int language = (int)aTrack.getLanguageCode();
		int codec = aTrack.getCodec().swigValue();
		
		if( 0 == language || TrackUtils.LANG_UND==language )
		{
			languageName = "";
		}
		else if( TrackUtils.LANG_MIS == language )
		{
			languageName = context.getString( StringRes.unknown_language );
		}
		else if( TrackUtils.LANG_MUL == language )
		{
			Locale loc = LocaleUtils.codeToLocale( (int)language );
			languageName = null != loc?loc.getDisplayLanguage():"";
		}
		else if( TrackUtils.LANG_QAA == language )
		{
				languageName = context.getString( StringRes.original_version );
		}
		else if( TrackUtils.LANG_QAD == language || TrackUtils.LANG_NAR == language )
		{
				languageName = context.getString( StringRes.audio_description );
		}	
		else
		{
			Locale loc = LocaleUtils.codeToLocale( (int)language );
			languageName = null != loc?loc.getDisplayLanguage():"";
		}

		languageName = (null==languageName||languageName.length()<=0)?(""):(languageName);
		languageName = (languageName.length()>2)?(StringUtils.capitalize(languageName)):(languageName);
		
		// Only these codecs get a short name; any other codec counts as having none.
		String codecName = "";
		if( StreamCodec.MPEG_AUDIO.swigValue() == codec )			codecName = "MPEG";
		else if( StreamCodec.AAC.swigValue()  == codec ||
			 StreamCodec.AAC_LATM.swigValue() == codec  ||
			 StreamCodec.HE_AAC.swigValue() == codec )		codecName = "AAC";
		else if( StreamCodec.AC3.swigValue() == codec )	codecName = "DD";
		else if( StreamCodec.EAC3.swigValue() == codec )	codecName = "DD+";
		else if( StreamCodec.DRA.swigValue() == codec )	codecName = "DRA";
		
		// The label is the language alone when there is no codec name, or for MPEG audio.
		// Otherwise it is "Language (Codec)", or the codec alone when there is no language or the
		// two match ignoring case; an empty result becomes the unknown-language string. For
		// example, a track whose code maps to German reads "German (DD)" for AC3 on an English
		// device, and an undetermined EAC3 track reads "DD+".
		if( codecName.length() <= 0 )
		{
				if( null != languageName && languageName.length() > 0 )
				{
					audioTrackLabel = languageName;
				}
				else
				{
					audioTrackLabel = "";
				}
		}
		else
		{
				if( null != languageName && languageName.length() > 0 )
				{
					if( StreamCodec.MPEG_AUDIO.swigValue() == codec )
					{
						audioTrackLabel = languageName;
					}
					else
					{
						if( !codecName.equalsIgnoreCase( languageName ) )
						{
							audioTrackLabel = String.format( "%s (%s)", languageName, codecName );
						}
						else
						{
							audioTrackLabel = codecName;
						}
					}
				}
				else
				{
					audioTrackLabel = codecName;
				}
		}
		
		if( null == audioTrackLabel || audioTrackLabel.length() == 0 )
		{
			audioTrackLabel = context.getString( StringRes.unknown_language );
		}
		
		return audioTrackLabel;
	}
	
	/**
	 * Unlike audio labels, any non-empty language name is capitalized, the multiple-language and
	 * version codes go through the plain Locale lookup, and the codec name appears only when there
	 * is no language.
	 */
	public static String getSubtitleLabel( StreamDescriptor aTrack, boolean substututeJapaneseLanguage )
	{
		Context context = EyeTVApp.getAppContext();
		String languageName = "";
		String subtitleLabel = "";
		int language = (int)aTrack.getLanguageCode();
		int codec = aTrack.getCodec().swigValue();
		
		if( 0 == language )
		{
			languageName = "";
		}
		else if( TrackUtils.LANG_UND == language )
		{
			languageName = "";
		}
		else if( TrackUtils.LANG_MIS == language )
		{
			languageName = context.getString( StringRes.unknown_language );
		}
		else
		{
			Locale loc = LocaleUtils.codeToLocale( (int)language );
			languageName = null != loc?loc.getDisplayLanguage():"";
		}

		languageName = (null==languageName||languageName.length()<=0)?(""):(languageName);
		languageName = (languageName.length()>0)?(StringUtils.capitalize(languageName)):(languageName);
		
		String codecName = "";
		if( codec == StreamCodec.DVB_SUBTITLE.swigValue() )	codecName = "DVB";
		else if( codec == StreamCodec.ARIB_SUBTITLE.swigValue() )	
		{
			codecName = "ARIB";
			
			// For ARIB subtitles with no language, when substitution is requested and the country
			// is exactly "JP", the name of Japanese written in Japanese replaces the bare "ARIB"
			// label.
			if( true == substututeJapaneseLanguage && false == languageName.length() > 0  )
			{
				if( true == isJapan() )
				{
					if( null == cachedJapaneseName )
					{
						cachedJapaneseName = new Locale( "ja" ).getDisplayName( Locale.JAPAN );
					}
					
					if( null != cachedJapaneseName )
					{
						languageName = StringUtils.capitalize( cachedJapaneseName );
						codecName = "ARIB";
					}
				}
			}			
		}
		
		if( codecName.length() <= 0 )
		{
				if( null != languageName && languageName.length() > 0 )
				{
					subtitleLabel = languageName;
				}
				else
				{
					subtitleLabel = "";
				}
		}
		else
		{
				if( null != languageName && languageName.length() > 0 )
				{
					subtitleLabel = languageName;
				}
				else
				{
					subtitleLabel = codecName;
				}
		}
		
		if( null == subtitleLabel || subtitleLabel.length() == 0 )
		{
			subtitleLabel = context.getString( StringRes.unknown_language );
		}
		
		return subtitleLabel;
	}
	
	/**
	 * Asks PortableLib whether the configured country code is supported; hasRegionalSupport
	 * returns the same answer.
	 */
	public static boolean isSupportedRegion()
	{
		return PortableLib.isCountrySupported( Config.country.get() );
	}
	
	public static boolean hasRegionalSupport()
	{
		return isSupportedRegion();
	}
	
	/**
	 * A case-sensitive exact match on the configured country code; Config.country.get() must not
	 * return null.
	 */
	public static boolean isJapan()
	{
		return Config.country.get().equals("JP");
	}
	
	public static boolean isBrazil()
	{
		return Config.country.get().equals("BR");
	}
	
	public static boolean isLandscape( Resources r )
	{
		boolean isLandscape = (Configuration.ORIENTATION_LANDSCAPE == r.getConfiguration().orientation);
		return isLandscape;
	}
	
	/**
	 * Refreshes info from the device. When info.end - info.position is below 9000 (150 * 60), it
	 * sets the seek target to the current position and then, after ThreadUtil.sleep(500), sets the
	 * position one past it, returning true. For example, end 10000 and position 2000 differ by
	 * 8000, so the player is set; a difference of 9000 or more, or a null argument, changes
	 * nothing and returns false.
	 */
	public static boolean updateRecordingState( EyeTVDevice device, PlaybackInfo info )
	{
		boolean hasSet = false;
		if( null != device && null != info)
		{
			device.fillDeviceInfo( info );
			
			final int THRESHOLD_SEC = 150 * 60; 
			final boolean IS_NEAR_IN_SEC = (info.end - info.position) < THRESHOLD_SEC;
			
			if( IS_NEAR_IN_SEC )
			{
				device.setPlayerLong( PlayerProperty.SEEK_TARGET.swigValue(), info.position );
				ThreadUtil.sleep( 500 );
				device.setPlayerLong( PlayerProperty.POSITION.swigValue(), info.position+1 );
				hasSet = true;
			}
		}
		
		return hasSet;
	}
	
	/**
	 * Maps the status to a support key and appends it to a fixed base address, along with the
	 * version code, the URL-encoded device name, OS release and package name, and the default
	 * country and language, which are not encoded. Unknown, starting-up, stolen and any unlisted
	 * status, including the first not-enough-bandwidth status, give "", as does any exception
	 * while building.
	 */
	public static String getSupportString( PlayerStatus playerStatus )
	{
		final String IKEY_BASE_URL = "https://www.vendor-support.example/en/support-59.html";
		
		String strIphoneKey = null;
		switch( playerStatus )
		{
			default:
			case E4PGenericPlayerViewControllerPlayerStatusUnknown:
			case E4PGenericPlayerViewControllerPlayerStatusStartingUp:
			case E4PGenericPlayerViewControllerPlayerStatusStolen:
				break;
			case E4PGenericPlayerViewControllerPlayerStatusEncrypted:
					strIphoneKey = "iOSTSPlayer_Encrypted";
				break;
			case E4PGenericPlayerViewControllerPlayerStatusNoContent:
					strIphoneKey = "iOSTSPlayer_NoContent";
				break;
			// The not-playable status and both playing statuses share the same bare prefix key.
			case E4PGenericPlayerViewControllerPlayerStatusNotPlayable:
					strIphoneKey = "iOSTSPlayer_";
				break;
			case E4PGenericPlayerViewControllerPlayerStatusNoCodec:
					strIphoneKey = "iOSTSPlayer_NoCodec";
				break;
			case E4PGenericPlayerViewControllerPlayerStatusNoSignal:
					strIphoneKey = "iOSTSPlayer_NoSignal";				
				break;
			case E4PGenericPlayerViewControllerPlayerStatusContentNotSubscribed:
					strIphoneKey = "iOSTSPlayer_NotSubscribed";
				break;
			case E4PGenericPlayerViewControllerPlayerStatusContentProtected:
					strIphoneKey = "iOSTSPlayer_ContentProtected";
				break;
			case E4PGenericPlayerViewControllerPlayerStatusNotEnoughBandwidth2:
					strIphoneKey = "iOSTSPlayer_DeviceNoBandwidth";
				break;
			case E4PGenericPlayerViewControllerPlayerStatusAntennaGeneric:
					strIphoneKey = "iOSTSPlayer_AntennaError";
				break;
			case E4PGenericPlayerViewControllerPlayerStatusAntennaNoLNB:
					strIphoneKey = "iOSTSPlayer_AntennaErrorNoLNB";
				break;
			case E4PGenericPlayerViewControllerPlayerStatusAntennaLowVoltage:
					strIphoneKey = "iOSTSPlayer_AntennaErrorLowVoltage";
				break;
			case E4PGenericPlayerViewControllerPlayerStatusAntennaShortCircuit:
					strIphoneKey = "iOSTSPlayer_AntennaErrorShortCircuit";
				break;
			case E4PGenericPlayerViewControllerPlayerStatusAntennaChipTemperature:
					strIphoneKey = "iOSTSPlayer_AntennaErrorOverheated";
				break;
			case AndroidWifiLocationServiceDropouts:
					strIphoneKey = "AndroidWifiLocationServiceDropouts";
				break;
			case E4PGenericPlayerViewControllerPlayerStatusPlaying:
					strIphoneKey = "iOSTSPlayer_";
				break;
			case E4PGenericPlayerViewControllerPlayerStatusPlayingAudioOnly:
					strIphoneKey = "iOSTSPlayer_";
				break;
			case E4PGenericPlayerViewControllerPlayerStatusParentalControlProtected:
					strIphoneKey = "iOSTSPlayer_ParentalControlProtected";
				break;
		}
		
		if( null != strIphoneKey )
		{
			try
			{
				String strDeviceName = URLEncoder.encode( SystemUtils.getDeviceName( false ) , "UTF-8");
				String strOsVersion = URLEncoder.encode( Build.VERSION.RELEASE, "UTF-8" );
				String strAppPackage = URLEncoder.encode( ActivityUtils.getPackageName(), "UTF-8" );
				String strCountryCode = LocaleUtils.getDefaultCountry();
				String strLanguageCode = LocaleUtils.getDefaultLanguage();
				
				strIphoneKey = IKEY_BASE_URL + String.format( "?key=%s&version=%s&device=%s&os=%s&app=%s&country=%s&language=%s", strIphoneKey, ActivityUtils.getVersionCode(), strDeviceName, strOsVersion, strAppPackage, strCountryCode, strLanguageCode );
				return strIphoneKey;
			}
			catch( Exception ex )
			{
			}
		}
		
		return "";
	}
}
