/*
 * Gathers, in one place, named constants of several kinds: device property selectors,
 * equipment-control and content-protection codes, transport-stream packet, table, descriptor and
 * stream-type codes, recording and schedule dictionary keys, EPG labels, and the method and
 * parameter names of several JSON protocols. No value is written in this file. Each field is set
 * by calling a static getter on pglueJNI, so the actual numbers and strings live only on that
 * side. Because the values come from method calls, none of them is a compile-time constant. The
 * first read of any field runs every getter from top to bottom, and no field can serve as a switch
 * case label or an annotation value. Callers reach a constant as NativeConstants.name or, inside
 * an implementing class, by its simple name.
 */
package com.britevan.eyetv.portablelib.swig;

/**
 * The explicit modifiers on each field add nothing, because interface fields are implicitly
 * public, static and final. The interface declares no methods, so a class implements it only to
 * inherit the names. If two inherited interfaces declare the same field name, a simple-name use is
 * ambiguous and does not compile; qualifying it with NativeConstants avoids that. Implementing the
 * interface does not run its initializers; only reading one of its fields does. The JVM's
 * class-initialization lock makes every thread that reads a field see the values set by the one
 * thread that ran the getters.
 */
public interface NativeConstants {
  /**
   * These content-protection codes are the first fields, so this getter is the first call into
   * pglueJNI, and calling it also initializes pglueJNI if that has not happened yet. If this
   * getter or any later one throws, initialization stops at that field. The first reader gets the
   * throwable, an Error as it is and anything else wrapped in ExceptionInInitializerError. Every
   * later read of any field here then gets NoClassDefFoundError, so one failing getter disables
   * the whole interface.
   */
  public final static int contentProtectionNone = pglueJNI.kCEGEnericDeviceContentProtectionNone_get();
  public final static int contentProtectionSubscriptionNeeded = pglueJNI.kCEGEnericDeviceContentProtectionSubscriptionNeeded_get();
  public final static int contentProtectionSubscribed = pglueJNI.kCEGEnericDeviceContentProtectionSubscribed_get();
  public final static int contentProtectionPlaybackNotAllowed = pglueJNI.kCEGEnericDeviceContentProtectionPlaybackNotAllowed_get();
  /**
   * Equipment-control type codes: not used, DiSEqC, Unicable and Quattro. The equipmentControlSet
   * values below have their own getters, so nothing here ties a type to the set value with the
   * same word in its name. Map between the two explicitly rather than assuming the numbers match.
   */
  public final static int equipmentControlTypeNotUsed = pglueJNI.kCEGenericDeviceEquipmentControlTypeNotUsed_get();
  public final static int equipmentControlTypeDiSEqC = pglueJNI.kCEGenericDeviceEquipmentControlTypeDiSEqC_get();
  public final static int equipmentControlTypeUnicable = pglueJNI.kCEGenericDeviceEquipmentControlTypeUnicable_get();
  public final static int equipmentControlTypeQuattro = pglueJNI.kCEGenericDeviceEquipmentControlTypeQuattro_get();
  /**
   * Equipment-control set codes, which add None and All to the four kinds above. Whether All
   * covers the others as bits, or whether None differs from NotUsed, depends on the values
   * pglueJNI returns, not on this file, so check those values before combining them with bitwise
   * operators. The selector devicePropertySupportedEquipmentControl further down is named for this
   * kind of value.
   */
  public final static int equipmentControlSetNone = pglueJNI.kCEGenericDeviceEquipmentControlSetNone_get();
  public final static int equipmentControlSetNotUsed = pglueJNI.kCEGenericDeviceEquipmentControlSetNotUsed_get();
  public final static int equipmentControlSetDiSEqC = pglueJNI.kCEGenericDeviceEquipmentControlSetDiSEqC_get();
  public final static int equipmentControlSetUnicable = pglueJNI.kCEGenericDeviceEquipmentControlSetUnicable_get();
  public final static int equipmentControlSetQuattro = pglueJNI.kCEGenericDeviceEquipmentControlSetQuattro_get();
  public final static int equipmentControlSetAll = pglueJNI.kCEGenericDeviceEquipmentControlSetAll_get();
  /**
   * JSON property names for a transcoding description: service ID, profile name, H.264 and HD
   * flags, bit rate, audio-only and audio format conversion, AC3 target, pass-through PIDs and
   * override parameters. Look entries up with these fields rather than with retyped literals, so
   * that a change on the pglueJNI side carries through. Compare them with equals(), because this
   * code promises nothing about string identity.
   */
  public final static String jsonTranscodingServiceID = pglueJNI.kCEJSONProperty_Transcoding_ServiceID_get();
  public final static String jsonTranscodingProfileName = pglueJNI.kCEJSONProperty_Transcoding_ProfileName_get();
  public final static String jsonTranscodingIsH264 = pglueJNI.kCEJSONProperty_Transcoding_IsH264_get();
  public final static String jsonTranscodingIsHD = pglueJNI.kCEJSONProperty_Transcoding_IsHD_get();
  public final static String jsonTranscodingBitRate = pglueJNI.kCEJSONProperty_Transcoding_BitRate_get();
  public final static String jsonTranscodingAudioOnly = pglueJNI.kCEJSONProperty_Transcoding_AudioOnly_get();
  public final static String jsonTranscodingAudioFromFormat = pglueJNI.kCEJSONProperty_Transcoding_AudioFromFormat_get();
  public final static String jsonTranscodingAudioToFormat = pglueJNI.kCEJSONProperty_Transcoding_AudioToFormat_get();
  public final static String jsonTranscodingAC3toFormat = pglueJNI.kCEJSONProperty_Transcoding_AC3toFormat_get();
  /**
   * PassthruPIDs and OverrideParameters are key names like the rest. The shape of the value stored
   * under each, whether a list or a nested object, is not fixed by anything here.
   */
  public final static String jsonTranscodingPassthruPIDs = pglueJNI.kCEJSONProperty_Transcoding_PassthruPIDs_get();
  public final static String jsonTranscodingOverrideParameters = pglueJNI.kCEJSONProperty_Transcoding_OverrideParameters_get();
  /**
   * Device property selectors start here and run down to devicePropertyUnlocalizedModelUIKeyName.
   * Each int chooses which property to read or write. Being final and read once, it is a fixed
   * selector and never a live reading, so units in names such as SignalFrequencyKHz describe the
   * property, not this number. Unknown is the selector named for a property that is not
   * recognized.
   */
  public final static int devicePropertyUnknown = pglueJNI.kCEGenericDevicePropertyUnknown_get();
  /**
   * Host status, general info, MAC and IP address, SMD and initialization state are fetched
   * through separate selectors. Building a full device summary therefore takes one request per
   * field; no selector in this group bundles them.
   */
  public final static int devicePropertyHostSystemStatus = pglueJNI.kCEGenericDevicePropertyHostSystemStatus_get();
  public final static int devicePropertyInfo = pglueJNI.kCEGenericDevicePropertyInfo_get();
  public final static int devicePropertyMacAddress = pglueJNI.kCEGenericDevicePropertyMacAddress_get();
  public final static int devicePropertyIPAddress = pglueJNI.kCEGenericDevicePropertyIPAddress_get();
  public final static int devicePropertySMD = pglueJNI.kCEGenericDevicePropertySMD_get();
  public final static int devicePropertyInitializationState = pglueJNI.kCEGenericDevicePropertyInitializationState_get();
  /**
   * FactoryReset sits among the informational selectors but is named as an action. Which selectors
   * may be written rather than only read is described by the devicePropertyFlags values further
   * down, not by the selector itself.
   */
  public final static int devicePropertyFactoryReset = pglueJNI.kCEGenericDevicePropertyFactoryReset_get();
  /**
   * FirmwareVersion and FirmwareVersionJSON are separate selectors. Ask for the JSON form by its
   * own ID; it is not derived from the plain one in this file.
   */
  public final static int devicePropertyFirmwareVersion = pglueJNI.kCEGenericDevicePropertyFirmwareVersion_get();
  public final static int devicePropertyFirmwareName = pglueJNI.kCEGenericDevicePropertyFirmwareName_get();
  public final static int devicePropertyRadioVersion = pglueJNI.kCEGenericDevicePropertyRadioVersion_get();
  public final static int devicePropertyFirmwareVersionJSON = pglueJNI.kCEGenericDevicePropertyFirmwareVersionJSON_get();
  /**
   * Device, vendor and product IDs, serial, UDN and diagnostic info are independent selectors.
   * Code that needs a stable identity for a device has to choose which of them to read, because
   * this file links none of them.
   */
  public final static int devicePropertyDeviceID = pglueJNI.kCEGenericDevicePropertyDeviceID_get();
  public final static int devicePropertyDeviceVendorID = pglueJNI.kCEGenericDevicePropertyDeviceVendorID_get();
  public final static int devicePropertyDeviceProductID = pglueJNI.kCEGenericDevicePropertyDeviceProductID_get();
  public final static int devicePropertySerial = pglueJNI.kCEGenericDevicePropertySerial_get();
  public final static int devicePropertyUDN = pglueJNI.kCEGenericDevicePropertyUDN_get();
  public final static int devicePropertyDiagnosticInfo = pglueJNI.kCEGenericDevicePropertyDiagnosticInfo_get();
  /**
   * AllowEncryptedChannels opens the tuner group: supported tuner types now and after a power
   * cycle, a type string, pull-in range, country activation, tune parameters and retune-on-loss.
   */
  public final static int devicePropertyAllowEncryptedChannels = pglueJNI.kCEGenericDevicePropertyAllowEncryptedChannels_get();
  public final static int devicePropertyTunerTypes = pglueJNI.kCEGenericDevicePropertyTunerTypes_get();
  public final static int devicePropertyPossibleTunerTypesAfterPowerCycle = pglueJNI.kCEGenericDevicePropertyPossibleTunerTypesAfterPowerCycle_get();
  public final static int devicePropertyTunerTypeString = pglueJNI.kCEGenericDevicePropertyTunerTypeString_get();
  public final static int devicePropertyPullInRange = pglueJNI.kCEGenericDevicePropertyPullInRange_get();
  public final static int devicePropertyActivateCountryCode = pglueJNI.kCEGenericDevicePropertyActivateCountryCode_get();
  public final static int devicePropertyTuneParams = pglueJNI.kCEGenericDevicePropertyTuneParams_get();
  public final static int devicePropertyReTuneWhenSignalLost = pglueJNI.kCEGenericDevicePropertyReTuneWhenSignalLost_get();
  /**
   * MinFrontendNumber and MaxFrontendNumber name the two ends of a range for FrontendNumber. The
   * actual bound values are whatever a device returns for these selectors; this file holds only
   * the selectors.
   */
  public final static int devicePropertyTunerIndex = pglueJNI.kCEGenericDevicePropertyTunerIndex_get();
  public final static int devicePropertyMinFrontendNumber = pglueJNI.kCEGenericDevicePropertyMinFrontendNumber_get();
  public final static int devicePropertyMaxFrontendNumber = pglueJNI.kCEGenericDevicePropertyMaxFrontendNumber_get();
  public final static int devicePropertyFrontendNumber = pglueJNI.kCEGenericDevicePropertyFrontendNumber_get();
  /**
   * There is one front-end count selector per standard: DVB-S, DVB-T, DVB-C and ATSC. No selector
   * for a total exists here, so a total has to be summed from the four readings.
   */
  public final static int devicePropertyDVBSFrontendsCount = pglueJNI.kCEGenericDevicePropertyDVBSFrontendsCount_get();
  public final static int devicePropertyDVBTFrontendsCount = pglueJNI.kCEGenericDevicePropertyDVBTFrontendsCount_get();
  public final static int devicePropertyDVBCFrontendsCount = pglueJNI.kCEGenericDevicePropertyDVBCFrontendsCount_get();
  public final static int devicePropertyATSCFrontendsCount = pglueJNI.kCEGenericDevicePropertyATSCFrontendsCount_get();
  /**
   * StreamingType is followed by the signal selectors: lock, quality, strength, BER, SNR, RSSI,
   * gain, frequency, protection, and video format validity and name. A single status snapshot
   * needs one request per selector.
   */
  public final static int devicePropertyStreamingType = pglueJNI.kCEGenericDevicePropertyStreamingType_get();
  public final static int devicePropertySignalLocked = pglueJNI.kCEGenericDevicePropertySignalLocked_get();
  public final static int devicePropertySignalQuality = pglueJNI.kCEGenericDevicePropertySignalQuality_get();
  public final static int devicePropertySignalStrength = pglueJNI.kCEGenericDevicePropertySignalStrength_get();
  public final static int devicePropertySignalBER = pglueJNI.kCEGenericDevicePropertySignalBER_get();
  public final static int devicePropertySignalSNR = pglueJNI.kCEGenericDevicePropertySignalSNR_get();
  public final static int devicePropertySignalRSSI = pglueJNI.kCEGenericDevicePropertySignalRSSI_get();
  public final static int devicePropertySignalGain = pglueJNI.kCEGenericDevicePropertySignalGain_get();
  public final static int devicePropertySignalFrequencyKHz = pglueJNI.kCEGenericDevicePropertySignalFrequencyKHz_get();
  public final static int devicePropertySignalProtected = pglueJNI.kCEGenericDevicePropertySignalProtected_get();
  public final static int devicePropertySignalVideoFormatValid = pglueJNI.kCEGenericDevicePropertySignalVideoFormatValid_get();
  public final static int devicePropertySignalVideoFormatName = pglueJNI.kCEGenericDevicePropertySignalVideoFormatName_get();
  /**
   * The raw strength, raw lock flags and raw strength minimum selectors sit beside the processed
   * strength and lock ones above. They are separate IDs, so reading the raw form never changes
   * what SignalStrength or SignalLocked return.
   */
  public final static int devicePropertySignalRawStrength = pglueJNI.kCEGenericDevicePropertySignalRawStrength_get();
  public final static int devicePropertySignalRawLockFlags = pglueJNI.kCEGenericDevicePropertySignalRawLockFlags_get();
  public final static int devicePropertySignalRawStrengthMin = pglueJNI.kCEGenericDevicePropertySignalRawStrengthMin_get();
  /**
   * RF power, CNR, pre and post BER, post CER, modulation, symbol rate, inversion, centre
   * frequency, carrier offset and bandwidth. The unit suffixes KBPS and KHZ belong to the readings
   * a device reports, and no conversion happens on the Java side.
   */
  public final static int devicePropertySignalRFPower = pglueJNI.kCEGenericDevicePropertySignalRFPower_get();
  public final static int devicePropertySignalCNR = pglueJNI.kCEGenericDevicePropertySignalCNR_get();
  public final static int devicePropertySignalPreBER = pglueJNI.kCEGenericDevicePropertySignalPreBER_get();
  public final static int devicePropertySignalPostBER = pglueJNI.kCEGenericDevicePropertySignalPostBER_get();
  public final static int devicePropertySignalPostCER = pglueJNI.kCEGenericDevicePropertySignalPostCER_get();
  public final static int devicePropertySignalModulation = pglueJNI.kCEGenericDevicePropertySignalModulation_get();
  public final static int devicePropertySignalSymbolRateKBPS = pglueJNI.kCEGenericDevicePropertySignalSymbolRateKBPS_get();
  public final static int devicePropertySignalInversion = pglueJNI.kCEGenericDevicePropertySignalInversion_get();
  public final static int devicePropertySignalCenterFrequencyKHZ = pglueJNI.kCEGenericDevicePropertySignalCenterFrequencyKHZ_get();
  public final static int devicePropertySignalCarrierOffsetKHZ = pglueJNI.kCEGenericDevicePropertySignalCarrierOffsetKHZ_get();
  public final static int devicePropertySignalBandWidthKHZ = pglueJNI.kCEGenericDevicePropertySignalBandWidthKHZ_get();
  /**
   * Streaming status, streaming-active flag and stream ID. StreamingActive and
   * ExternalStreamingActive, further down, are distinct selectors, so checking one says nothing
   * about the other.
   */
  public final static int devicePropertyStreamingStatus = pglueJNI.kCEGenericDevicePropertyStreamingStatus_get();
  public final static int devicePropertyStreamingActive = pglueJNI.kCEGenericDevicePropertyStreamingActive_get();
  public final static int devicePropertyStreamID = pglueJNI.kCEGenericDevicePropertyStreamID_get();
  /**
   * Power selectors: low-power mode, battery level, charging state, battery-in-use and
   * needs-charging flags. Level and LevelResolution are separate, so code that turns a level into
   * a fraction must also fetch the resolution; this file fixes no scale.
   */
  public final static int devicePropertyLowPowerMode = pglueJNI.kCEGenericDevicePropertyLowPowerMode_get();
  public final static int devicePropertyBatteryLevel = pglueJNI.kCEGenericDevicePropertyBatteryLevel_get();
  public final static int devicePropertyChargingState = pglueJNI.kCEGenericDevicePropertyChargingState_get();
  public final static int devicePropertyBatteryIsUsed = pglueJNI.kCEGenericDevicePropertyBatteryIsUsed_get();
  public final static int devicePropertyBatteryNeedsCharging = pglueJNI.kCEGenericDevicePropertyBatteryNeedsCharging_get();
  public final static int devicePropertyBatteryLevelResolution = pglueJNI.kCEGenericDevicePropertyBatteryLevelResolution_get();
  /**
   * Battery usage, gas gauge, counter, current, voltage and temperature, plus the auto-shutdown
   * timeout. Each is a single selector; none carries its unit in its value here.
   */
  public final static int devicePropertyBatteryUsage = pglueJNI.kCEGenericDevicePropertyBatteryUsage_get();
  public final static int devicePropertyBatteryGasGauge = pglueJNI.kCEGenericDevicePropertyBatteryGasGauge_get();
  public final static int devicePropertyBatteryCounter = pglueJNI.kCEGenericDevicePropertyBatteryCounter_get();
  public final static int devicePropertyBatteryCurrent = pglueJNI.kCEGenericDevicePropertyBatteryCurrent_get();
  public final static int devicePropertyBatteryVoltage = pglueJNI.kCEGenericDevicePropertyBatteryVoltage_get();
  public final static int devicePropertyBatteryTemperature = pglueJNI.kCEGenericDevicePropertyBatteryTemperature_get();
  public final static int devicePropertyAutoShutdownTimeout = pglueJNI.kCEGenericDevicePropertyAutoShutdownTimeout_get();
  /**
   * Connection selectors: operation, USB and infrastructure modes, SSID, access encryption,
   * discovered and memorized access points, and adding or removing an access point.
   * AccessEncryption is named to match the encryptionType codes further down, but no code here
   * links the two.
   */
  public final static int devicePropertyOperationMode = pglueJNI.kCEGenericDevicePropertyOperationMode_get();
  public final static int devicePropertyUSBMode = pglueJNI.kCEGenericDevicePropertyUSBMode_get();
  public final static int devicePropertyInfrastructureMode = pglueJNI.kCEGenericDevicePropertyInfrastructureMode_get();
  public final static int devicePropertySSID = pglueJNI.kCEGenericDevicePropertySSID_get();
  public final static int devicePropertyAccessEncryption = pglueJNI.kCEGenericDevicePropertyAccessEncryption_get();
  public final static int devicePropertyDiscoveredAccessPoints = pglueJNI.kCEGenericDevicePropertyDiscoveredAccessPoints_get();
  public final static int devicePropertyMemorizedAccessPoints = pglueJNI.kCEGenericDevicePropertyMemorizedAccessPoints_get();
  /**
   * AddAccessPoint and RemoveAccessPoint are named as actions, not readings. What a write to them
   * carries is defined by the device side, not by these ints.
   */
  public final static int devicePropertyAddAccessPoint = pglueJNI.kCEGenericDevicePropertyAddAccessPoint_get();
  public final static int devicePropertyRemoveAccessPoint = pglueJNI.kCEGenericDevicePropertyRemoveAccessPoint_get();
  /**
   * InUseInformation matches the inUseInformationUsage codes further down by name, and Steal
   * matches the Toma paramSteal key. The selectors themselves carry no link, so any pairing lives
   * in calling code.
   */
  public final static int devicePropertyInUseInformation = pglueJNI.kCEGenericDevicePropertyInUseInformation_get();
  public final static int devicePropertySteal = pglueJNI.kCEGenericDevicePropertySteal_get();
  /**
   * DeviceName, Manufacturer and Model are display-oriented selectors. UnlocalizedModelUIKeyName,
   * at the end of the property group, is a separate selector and is not derived from Model here.
   */
  public final static int devicePropertyDeviceName = pglueJNI.kCEGenericDevicePropertyDeviceName_get();
  public final static int devicePropertyManufacturer = pglueJNI.kCEGenericDevicePropertyManufacturer_get();
  public final static int devicePropertyModel = pglueJNI.kCEGenericDevicePropertyModel_get();
  /**
   * DiseqC and LNBConfiguration select the satellite-equipment settings. The string-valued modes
   * that the Tombea and Toma protocols use for the same ideas are separate constants further down.
   */
  public final static int devicePropertyDiseqC = pglueJNI.kCEGenericDevicePropertyDiseqC_get();
  public final static int devicePropertyLNBConfiguration = pglueJNI.kCEGenericDevicePropertyLNBConfiguration_get();
  /**
   * Firmware-upload selectors: the upload itself, whether uploads are generally allowed, and an
   * estimated duration, followed by the package version. Each is independent, so this file imposes
   * no order on asking and uploading.
   */
  public final static int devicePropertyFirmwareFileUpload = pglueJNI.kCEGenericDevicePropertyFirmwareFileUpload_get();
  public final static int devicePropertyFirmwareFileUploadGenerallyAllowed = pglueJNI.kCEGenericDevicePropertyFirmwareFileUploadGenerallyAllowed_get();
  public final static int devicePropertyFirmwareFileUploadEstimatedDuration = pglueJNI.kCEGenericDevicePropertyFirmwareFileUploadEstimatedDuration_get();
  public final static int devicePropertyPackageVersion = pglueJNI.kCEGenericDevicePropertyPackageVersion_get();
  /**
   * Remote channel list, remote favourite list and current favourite. The Toma channel-database
   * and favourites methods further down are named for related data but are string method names
   * with their own getters.
   */
  public final static int devicePropertyRemoteChannelList = pglueJNI.kCEGenericDevicePropertyRemoteChannelList_get();
  public final static int devicePropertyRemoteFavoriteList = pglueJNI.kCEGenericDevicePropertyRemoteFavoriteList_get();
  public final static int devicePropertyCurrentFavorite = pglueJNI.kCEGenericDevicePropertyCurrentFavorite_get();
  /**
   * ContentProtection is the selector whose readings the contentProtection codes at the top of
   * this interface are named for. NoOTAEPG, PIDs and OnlyRequestOnePMTAtATime follow as unrelated
   * switches.
   */
  public final static int devicePropertyContentProtection = pglueJNI.kCEGenericDevicePropertyContentProtection_get();
  public final static int devicePropertyNoOTAEPG = pglueJNI.kCEGenericDevicePropertyNoOTAEPG_get();
  public final static int devicePropertyPIDs = pglueJNI.kCEGenericDevicePropertyPIDs_get();
  public final static int devicePropertyOnlyRequestOnePMTAtATime = pglueJNI.kCEGenericDevicePropertyOnlyRequestOnePMTAtATime_get();
  /**
   * GPIO0 through GPIO18 are separate selectors, one per pin name. Nothing here promises that
   * their values are consecutive, so map a pin number to its field explicitly instead of adding an
   * offset to devicePropertyGPIO0.
   */
  public final static int devicePropertyGPIO0 = pglueJNI.kCEGenericDevicePropertyGPIO0_get();
  public final static int devicePropertyGPIO1 = pglueJNI.kCEGenericDevicePropertyGPIO1_get();
  public final static int devicePropertyGPIO2 = pglueJNI.kCEGenericDevicePropertyGPIO2_get();
  public final static int devicePropertyGPIO3 = pglueJNI.kCEGenericDevicePropertyGPIO3_get();
  public final static int devicePropertyGPIO4 = pglueJNI.kCEGenericDevicePropertyGPIO4_get();
  public final static int devicePropertyGPIO5 = pglueJNI.kCEGenericDevicePropertyGPIO5_get();
  public final static int devicePropertyGPIO6 = pglueJNI.kCEGenericDevicePropertyGPIO6_get();
  public final static int devicePropertyGPIO7 = pglueJNI.kCEGenericDevicePropertyGPIO7_get();
  public final static int devicePropertyGPIO8 = pglueJNI.kCEGenericDevicePropertyGPIO8_get();
  public final static int devicePropertyGPIO9 = pglueJNI.kCEGenericDevicePropertyGPIO9_get();
  public final static int devicePropertyGPIO10 = pglueJNI.kCEGenericDevicePropertyGPIO10_get();
  public final static int devicePropertyGPIO11 = pglueJNI.kCEGenericDevicePropertyGPIO11_get();
  public final static int devicePropertyGPIO12 = pglueJNI.kCEGenericDevicePropertyGPIO12_get();
  public final static int devicePropertyGPIO13 = pglueJNI.kCEGenericDevicePropertyGPIO13_get();
  public final static int devicePropertyGPIO14 = pglueJNI.kCEGenericDevicePropertyGPIO14_get();
  public final static int devicePropertyGPIO15 = pglueJNI.kCEGenericDevicePropertyGPIO15_get();
  public final static int devicePropertyGPIO16 = pglueJNI.kCEGenericDevicePropertyGPIO16_get();
  public final static int devicePropertyGPIO17 = pglueJNI.kCEGenericDevicePropertyGPIO17_get();
  public final static int devicePropertyGPIO18 = pglueJNI.kCEGenericDevicePropertyGPIO18_get();
  /**
   * PIDInfo, Debug, NeedsRestart and MaxEncoding are unrelated single selectors placed between the
   * GPIO and picture groups.
   */
  public final static int devicePropertyPIDInfo = pglueJNI.kCEGenericDevicePropertyPIDInfo_get();
  public final static int devicePropertyDebug = pglueJNI.kCEGenericDevicePropertyDebug_get();
  public final static int devicePropertyNeedsRestart = pglueJNI.kCEGenericDevicePropertyNeedsRestart_get();
  public final static int devicePropertyMaxEncoding = pglueJNI.kCEGenericDevicePropertyMaxEncoding_get();
  /**
   * Picture and audio adjustment selectors: brightness, saturation, contrast, hue, audio gain, SD
   * stretch, content aspect ratio and analog audio. Any permitted value range is defined by the
   * device, since only the selector is stored here.
   */
  public final static int devicePropertyBrightness = pglueJNI.kCEGenericDevicePropertyBrightness_get();
  public final static int devicePropertySaturation = pglueJNI.kCEGenericDevicePropertySaturation_get();
  public final static int devicePropertyContrast = pglueJNI.kCEGenericDevicePropertyContrast_get();
  public final static int devicePropertyHue = pglueJNI.kCEGenericDevicePropertyHue_get();
  public final static int devicePropertyAudioGain = pglueJNI.kCEGenericDevicePropertyAudioGain_get();
  public final static int devicePropertyStretchStandardDefinition = pglueJNI.kCEGenericDevicePropertyStretchStandardDefinition_get();
  public final static int devicePropertyContentAspectRatio = pglueJNI.kCEGenericDevicePropertyContentAspectRatio_get();
  public final static int devicePropertyUseAnalogAudio = pglueJNI.kCEGenericDevicePropertyUseAnalogAudio_get();
  /**
   * Input and output geometry and timing: pixels in X and Y, pixels out X and Y, frames per second
   * in and out, and progressive input and output. The in and out members of each pair are separate
   * selectors, so comparing input with output means reading both.
   */
  public final static int devicePropertyPixelsInX = pglueJNI.kCEGenericDevicePropertyPixelsInX_get();
  public final static int devicePropertyPixelsInY = pglueJNI.kCEGenericDevicePropertyPixelsInY_get();
  public final static int devicePropertyPixelsOutX = pglueJNI.kCEGenericDevicePropertyPixelsOutX_get();
  public final static int devicePropertyPixelsOutY = pglueJNI.kCEGenericDevicePropertyPixelsOutY_get();
  public final static int devicePropertyFramesPerSecIn = pglueJNI.kCEGenericDevicePropertyFramesPerSecIn_get();
  public final static int devicePropertyFramesPerSecOut = pglueJNI.kCEGenericDevicePropertyFramesPerSecOut_get();
  public final static int devicePropertyProgressiveInput = pglueJNI.kCEGenericDevicePropertyProgressiveInput_get();
  public final static int devicePropertyProgressiveOutput = pglueJNI.kCEGenericDevicePropertyProgressiveOutput_get();
  /**
   * Encoder selectors: video bit rate, audio capture bit rate, frame structure, profile and level.
   * H264Levelx10 is named as a scaled level, and any scaling applies to the reading, not to this
   * selector.
   */
  public final static int devicePropertyVideoBitrate = pglueJNI.kCEGenericDevicePropertyVideoBitrate_get();
  public final static int devicePropertyAudioCaptureBitrate = pglueJNI.kCEGenericDevicePropertyAudioCaptureBitrate_get();
  public final static int devicePropertyFrameStructure = pglueJNI.kCEGenericDevicePropertyFrameStructure_get();
  public final static int devicePropertyH246Profile = pglueJNI.kCEGenericDevicePropertyH246Profile_get();
  public final static int devicePropertyH264Levelx10 = pglueJNI.kCEGenericDevicePropertyH264Levelx10_get();
  /**
   * Stream seed, audio format name, quick reboot, country-change wait time, supported equipment
   * control and save-persistent-properties. SavePersistentProperties matches the
   * devicePropertyFlagsPersistent flag further down by name only.
   */
  public final static int devicePropertyStreamSeed = pglueJNI.kCEGenericDevicePropertyStreamSeed_get();
  public final static int devicePropertySignalAudioFormatName = pglueJNI.kCEGenericDevicePropertySignalAudioFormatName_get();
  public final static int devicePropertyQuickReboot = pglueJNI.kCEGenericDevicePropertyQuickReboot_get();
  public final static int devicePropertyCountryChangeWaitTime = pglueJNI.kCEGenericDevicePropertyCountryChangeWaitTime_get();
  public final static int devicePropertySupportedEquipmentControl = pglueJNI.kCEGenericDevicePropertySupportedEquipmentControl_get();
  public final static int devicePropertySavePersistentProperties = pglueJNI.kCEGenericDevicePropertySavePersistentProperties_get();
  /**
   * External streaming selectors: bit rate in kbps, constant-bit-rate switch, active flag, 60 fps
   * switch and, further down, maximum height. Each is independent, so changing the bit rate here
   * does not also switch constant-bit-rate mode.
   */
  public final static int devicePropertyExternalStreamingBitrateKbps = pglueJNI.kCEGenericDevicePropertyExternalStreamingBitrateKbps_get();
  public final static int devicePropertyExternalStreamingUseConstantBitrate = pglueJNI.kCEGenericDevicePropertyExternalStreamingUseConstantBitrate_get();
  public final static int devicePropertyExternalStreamingActive = pglueJNI.kCEGenericDevicePropertyExternalStreamingActive_get();
  public final static int devicePropertyExternalStreamingEnable60fps = pglueJNI.kCEGenericDevicePropertyExternalStreamingEnable60fps_get();
  /**
   * Audio output bit rate, input source, latch delay, charge pump, and HDMI and YUV colour ranges.
   * The two colour-range selectors are distinct, so a setting made through one is not mirrored by
   * this code to the other.
   */
  public final static int devicePropertyAudioOutputBitrate = pglueJNI.kCEGenericDevicePropertyAudioOutputBitrate_get();
  public final static int devicePropertyInputSourceDevice = pglueJNI.kCEGenericDevicePropertyInputSourceDevice_get();
  public final static int devicePropertyLatchDelay = pglueJNI.kCEGenericDevicePropertyLatchDelay_get();
  public final static int devicePropertyChargePump = pglueJNI.kCEGenericDevicePropertyChargePump_get();
  public final static int devicePropertyHDMIColorRange = pglueJNI.kCEGenericDevicePropertyHDMIColorRange_get();
  public final static int devicePropertyYUVColorRange = pglueJNI.kCEGenericDevicePropertyYUVColorRange_get();
  /**
   * StopStreamingMillisecondsPerLoop and StopStreamingNumberOfLoops are two separate selectors for
   * the stop-streaming wait, named as a per-loop time and a loop count.
   */
  public final static int devicePropertyStopStreamingMillisecondsPerLoop = pglueJNI.kCEGenericDevicePropertyStopStreamingMillisecondsPerLoop_get();
  public final static int devicePropertyStopStreamingNumberOfLoops = pglueJNI.kCEGenericDevicePropertyStopStreamingNumberOfLoops_get();
  public final static int devicePropertyExternalStreamingMaxHeight = pglueJNI.kCEGenericDevicePropertyExternalStreamingMaxHeight_get();
  /**
   * Current and maximum stream position, transcoding parameters, the transcoding switch,
   * transcoding video bit rate and AV parameters. TranscodingParams pairs by name with the
   * jsonTranscoding keys near the top of this interface.
   */
  public final static int devicePropertyStreamCurrentPosition = pglueJNI.kCEGenericDevicePropertyStreamCurrentPosition_get();
  public final static int devicePropertyStreamMaxPosition = pglueJNI.kCEGenericDevicePropertyStreamMaxPosition_get();
  public final static int devicePropertyTranscodingParams = pglueJNI.kCEGenericDevicePropertyTranscodingParams_get();
  public final static int devicePropertyTranscoding = pglueJNI.kCEGenericDevicePropertyTranscoding_get();
  public final static int devicePropertyTranscodingVideoBitRate = pglueJNI.kCEGenericDevicePropertyTranscodingVideoBitRate_get();
  public final static int devicePropertyTranscodingAVParams = pglueJNI.kCEGenericDevicePropertyTranscodingAVParams_get();
  /**
   * GotoBackground, Internal, UsesHTTPStreaming and UnlocalizedModelUIKeyName end the device
   * property selectors; the next fields are no longer property IDs.
   */
  public final static int devicePropertyGotoBackground = pglueJNI.kCEGenericDevicePropertyGotoBackground_get();
  public final static int devicePropertyInternal = pglueJNI.kCEGenericDevicePropertyInternal_get();
  public final static int devicePropertyUsesHTTPStreaming = pglueJNI.kCEGenericDevicePropertyUsesHTTPStreaming_get();
  public final static int devicePropertyUnlocalizedModelUIKeyName = pglueJNI.kCEGenericDevicePropertyUnlocalizedModelUIKeyName_get();
  /**
   * Three int switches for YUV dumping, non-blocking trick-play mode and closed-caption support.
   * They are set at runtime, so any test on them is evaluated each time it runs, and javac cannot
   * drop a branch the way it can for a compile-time constant.
   */
  public final static int dumpYUV = pglueJNI.DUMP_YUV_get();
  public final static int nonBlockingSetTrickPlayMode = pglueJNI.NONBLOCKING_SETTRICKPLAYMODE_get();
  public final static int supportClosedCaptions = pglueJNI.SUPPORT_CLOSED_CAPTIONS_get();
  /**
   * Suffixes for the files that make up one recording: the recording itself, stream, recording
   * info, stream info, program info, and small and normal preview. Build file names as base plus
   * suffix at runtime, and match existing files against these fields rather than hard-coded text.
   * Whether one suffix is a prefix of another depends on the strings returned, so test the longer
   * ones first if that matters.
   */
  public final static String recordingFileSuffix = pglueJNI.RECORDING_FILE_SUFFIX_get();
  public final static String recordingFileStreamSuffix = pglueJNI.RECORDING_FILE_STREAM_SUFFIX_get();
  public final static String recordingFileRecordingInfoSuffix = pglueJNI.RECORDING_FILE_RECORDING_INFO_SUFFIX_get();
  public final static String recordingFileStreamInfoSuffix = pglueJNI.RECORDING_FILE_STREAM_INFO_SUFFIX_get();
  public final static String recordingFileProgramInfoSuffix = pglueJNI.RECORDING_FILE_PROGRAM_INFO_SUFFIX_get();
  public final static String recordingFileSmallPreviewSuffix = pglueJNI.RECORDING_FILE_SMALL_PREVIEW_SUFFIX_get();
  public final static String recordingFilePreviewSuffix = pglueJNI.RECORDING_FILE_PREVIEW_SUFFIX_get();
  /**
   * Key strings for a schedule-info dictionary: description, duration, enabled, episode and
   * recording title, repeat days, repeats, start, title and video bit rate, plus the plain
   * dictionary key. If these keys index a java.util.Map, get() returns null for an absent entry,
   * so check for null before unboxing numeric entries such as the duration.
   */
  public final static String scheduleInfoDictKey = pglueJNI.SCHEDULE_INFO_DICT_KEY_get();
  public final static String scheduleInfoDictDescriptionKey = pglueJNI.SCHEDULE_INFO_DICT_DESCRIPTION_KEY_get();
  public final static String scheduleInfoDictDurationKey = pglueJNI.SCHEDULE_INFO_DICT_DURATION_KEY_get();
  public final static String scheduleInfoDictEnabledKey = pglueJNI.SCHEDULE_INFO_DICT_ENABLED_KEY_get();
  public final static String scheduleInfoDictEpisodeTitleKey = pglueJNI.SCHEDULE_INFO_DICT_EPISODETITLE_KEY_get();
  public final static String scheduleInfoDictRecordingTitleKey = pglueJNI.SCHEDULE_INFO_DICT_RECORDINGTITLE_KEY_get();
  public final static String scheduleInfoDictRepeatDaysKey = pglueJNI.SCHEDULE_INFO_DICT_REPEATDAYS_KEY_get();
  public final static String scheduleInfoDictRepeatsKey = pglueJNI.SCHEDULE_INFO_DICT_REPEATS_KEY_get();
  public final static String scheduleInfoDictStartKey = pglueJNI.SCHEDULE_INFO_DICT_START_KEY_get();
  public final static String scheduleInfoDictTitleKey = pglueJNI.SCHEDULE_INFO_DICT_TITLE_KEY_get();
  public final static String scheduleInfoDictVideoBitrateKey = pglueJNI.SCHEDULE_INFO_DICT_VIDEOBITRATE_KEY_get();
  /**
   * Key strings for recording metadata: identifiers, actual start and duration, aspect ratio,
   * channel name and number, display title, format, video presence, height and width, unplayed
   * flag, last playback date, markers, playback position, pre- and post-padding, pulldown data,
   * sharing flag, teletext page and character coding. These are separate from the schedule keys
   * above, even where the wording is similar.
   */
  public final static String recordingEyetvUUIDKey = pglueJNI.RECORDING_EYETV_UUID_KEY_get();
  public final static String recordingActualDurationKey = pglueJNI.RECORDING_ACTUAL_DURATION_KEY_get();
  public final static String recordingActualStartTimeKey = pglueJNI.RECORDING_ACTUAL_STARTTIME_KEY_get();
  public final static String recordingAspectRatioKey = pglueJNI.RECORDING_ASPECT_RATIO_KEY_get();
  public final static String recordingChannelNameKey = pglueJNI.RECORDING_CHANNEL_NAME_KEY_get();
  public final static String recordingChannelNumberKey = pglueJNI.RECORDING_CHANNEL_NUMBER_KEY_get();
  public final static String recordingDisplayTitleKey = pglueJNI.RECORDING_DISPLAY_TITLE_KEY_get();
  public final static String recordingFormatKey = pglueJNI.RECORDING_FORMAT_KEY_get();
  public final static String recordingHasVideoKey = pglueJNI.RECORDING_HAS_VIDEO_KEY_get();
  public final static String recordingHeightKey = pglueJNI.RECORDING_HEIGHT_KEY_get();
  public final static String recordingRecordingIDKey = pglueJNI.RECORDING_RECORDINGID_KEY_get();
  public final static String recordingIsUnplayedKey = pglueJNI.RECORDING_ISUNPLAYED_KEY_get();
  public final static String recordingLastPlaybackDateKey = pglueJNI.RECORDING_LAST_PLAYBACK_DATE_KEY_get();
  public final static String recordingMarkersKey = pglueJNI.RECORDING_MARKERS_KEY_get();
  public final static String recordingPlaybackPositionKey = pglueJNI.RECORDING_PLAYBACK_POSITION_KEY_get();
  public final static String recordingPostpadKey = pglueJNI.RECORDING_POSTPAD_KEY_get();
  public final static String recordingPrepadKey = pglueJNI.RECORDING_PREPAD_KEY_get();
  public final static String recordingPulldownPatternIndexKey = pglueJNI.RECORDING_PULLDOWN_PATTERN_INDEX_KEY_get();
  public final static String recordingPulldownTypeKey = pglueJNI.RECORDING_PULLDOWN_TYPE_KEY_get();
  public final static String recordingShouldWifiShareKey = pglueJNI.RECORDING_SHOULD_WIFI_SHARE_KEY_get();
  public final static String recordingTeletextPageKey = pglueJNI.RECORDING_TELETEXT_PAGE_KEY_get();
  public final static String recordingWidthKey = pglueJNI.RECORDING_WIDTH_KEY_get();
  public final static String recordingCharacterCodingKey = pglueJNI.RECORDING_CHARACTER_CODING_KEY_get();
  /**
   * Transport-stream packet constants: the sync value, the packet size, a second size named tspm2,
   * the DVB raw size, and a maximum raw size. They are plain ints fixed at initialization, so
   * buffers sized from them are sized at runtime, not by javac.
   */
  public final static int tspSync = pglueJNI.TSP_SYNC_get();
  public final static int tspSize = pglueJNI.TSP_SIZE_get();
  public final static int tspm2Size = pglueJNI.TSPM2_SIZE_get();
  public final static int tspRawSizeDVB = pglueJNI.TSP_RAW_SIZE_DVB_get();
  public final static int tspRawSizeMax = pglueJNI.TSP_RAW_SIZE_MAX_get();
  /**
   * Fixed PID values for tables carried on reserved PIDs in DVB, ISDB and ATSC streams, with two
   * provider-specific sets of BAT, SDT and EIT PIDs and an ERT PID. Compare a PID taken from a
   * packet against these with ==.
   */
  public final static int pidPAT = pglueJNI.PID_PAT_get();
  public final static int pidCAT = pglueJNI.PID_CAT_get();
  public final static int pidTSDT = pglueJNI.PID_TSDT_get();
  public final static int pidNIT = pglueJNI.PID_NIT_get();
  public final static int pidBAT = pglueJNI.PID_BAT_get();
  public final static int pidSDT = pglueJNI.PID_SDT_get();
  public final static int pidEIT = pglueJNI.PID_EIT_get();
  public final static int pidRST = pglueJNI.PID_RST_get();
  public final static int pidTDT = pglueJNI.PID_TDT_get();
  public final static int pidTOT = pglueJNI.PID_TOT_get();
  public final static int pidNS = pglueJNI.PID_NS_get();
  public final static int pidRNT = pglueJNI.PID_RNT_get();
  public final static int pidIBS = pglueJNI.PID_IBS_get();
  public final static int pidMSR = pglueJNI.PID_MSR_get();
  public final static int pidDIT = pglueJNI.PID_DIT_get();
  public final static int pidSIT = pglueJNI.PID_SIT_get();
  public final static int pidISDBEIT1 = pglueJNI.PID_ISDB_EIT1_get();
  public final static int pidISDBEIT2 = pglueJNI.PID_ISDB_EIT2_get();
  public final static int pidISDBPMT = pglueJNI.PID_ISDB_PMT_get();
  public final static int pidATSCMH = pglueJNI.PID_ATSC_MH_get();
  public final static int pidPATE = pglueJNI.PID_PAT_E_get();
  public final static int pidSTTE = pglueJNI.PID_STT_E_get();
  public final static int pidBaseE = pglueJNI.PID_BASE_E_get();
  public final static int pidOMP = pglueJNI.PID_OMP_get();
  public final static int pidMGT = pglueJNI.PID_MGT_get();
  public final static int pidSIBase = pglueJNI.PID_SI_BASE_get();
  public final static int pidMPG = pglueJNI.PID_MPG_get();
  public final static int pidDOCSIS = pglueJNI.PID_DOCSIS_get();
  public final static int freesatPidBAT = pglueJNI.FREESAT_PID_BAT_get();
  public final static int freesatPidSDT = pglueJNI.FREESAT_PID_SDT_get();
  public final static int freesatPidEIT = pglueJNI.FREESAT_PID_EIT_get();
  public final static int arqivaPidBAT = pglueJNI.ARQIVA_PID_BAT_get();
  public final static int arqivaPidSDT = pglueJNI.ARQIVA_PID_SDT_get();
  public final static int arqivaPidEIT = pglueJNI.ARQIVA_PID_EIT_get();
  public final static int pidERT = pglueJNI.PID_ERT_get();
  /**
   * Table ID codes: DVB first, then ATSC, ISDB and a few private ones. Each comes from its own
   * getter, so this file fixes no ordering among them.
   */
  public final static int tidPAT = pglueJNI.TID_PAT_get();
  public final static int tidCAT = pglueJNI.TID_CAT_get();
  public final static int tidPMT = pglueJNI.TID_PMT_get();
  public final static int tidTSDT = pglueJNI.TID_TSDT_get();
  public final static int tidMP4Scene = pglueJNI.TID_MP4_SCENE_get();
  public final static int tidMP4Object = pglueJNI.TID_MP4_OBJECT_get();
  public final static int tidMeta = pglueJNI.TID_META_get();
  public final static int tidDSMCCMPE = pglueJNI.TID_DSMCC_MPE_get();
  public final static int tidDSMCCUN = pglueJNI.TID_DSMCC_UN_get();
  public final static int tidDSMCCDownload = pglueJNI.TID_DSMCC_DOWNLOAD_get();
  public final static int tidDSMCCStream = pglueJNI.TID_DSMCC_STREAM_get();
  public final static int tidDSMCCPrivate = pglueJNI.TID_DSMCC_PRIVATE_get();
  public final static int tidDSMCCAddressable = pglueJNI.TID_DSMCC_ADDRESSABLE_get();
  public final static int tidNITAct = pglueJNI.TID_NIT_ACT_get();
  public final static int tidNITOth = pglueJNI.TID_NIT_OTH_get();
  public final static int tidSDTAct = pglueJNI.TID_SDT_ACT_get();
  public final static int tidSDTOth = pglueJNI.TID_SDT_OTH_get();
  public final static int tidBAT = pglueJNI.TID_BAT_get();
  public final static int tidINT = pglueJNI.TID_INT_get();
  public final static int tidEITAct = pglueJNI.TID_EIT_ACT_get();
  public final static int tidEITOth = pglueJNI.TID_EIT_OTH_get();
  public final static int tidEITActSch = pglueJNI.TID_EIT_ACT_SCH_get();
  public final static int tidEITOthSch = pglueJNI.TID_EIT_OTH_SCH_get();
  public final static int tidTDT = pglueJNI.TID_TDT_get();
  public final static int tidRST = pglueJNI.TID_RST_get();
  public final static int tidST = pglueJNI.TID_ST_get();
  public final static int tidTOT = pglueJNI.TID_TOT_get();
  public final static int tidAIT = pglueJNI.TID_AIT_get();
  public final static int tidDIT = pglueJNI.TID_DIT_get();
  public final static int tidSIT = pglueJNI.TID_SIT_get();
  public final static int tidCAECM0 = pglueJNI.TID_CA_ECM_0_get();
  public final static int tidCAECM1 = pglueJNI.TID_CA_ECM_1_get();
  /**
   * dvbTidMax is named as the top of the DVB table-ID range. It is read like every other entry, so
   * a range test built on it reflects whatever pglueJNI returns, and nothing here promises that
   * the ATSC codes after it lie above it.
   */
  public final static int dvbTidMax = pglueJNI.DVB_TID_MAX_get();
  public final static int tidATSCPIM = pglueJNI.TID_ATSC_PIM_get();
  public final static int tidATSCPNM = pglueJNI.TID_ATSC_PNM_get();
  public final static int tidATSCNIT = pglueJNI.TID_ATSC_NIT_get();
  public final static int tidATSCNTT = pglueJNI.TID_ATSC_NTT_get();
  public final static int tidATSCSVCT = pglueJNI.TID_ATSC_SVCT_get();
  public final static int tidATSCSTT = pglueJNI.TID_ATSC_STT_get();
  public final static int tidATSCSM = pglueJNI.TID_ATSC_SM_get();
  public final static int tidMGT = pglueJNI.TID_MGT_get();
  public final static int tidTVCT = pglueJNI.TID_TVCT_get();
  public final static int tidCVCT = pglueJNI.TID_CVCT_get();
  public final static int tidRRT = pglueJNI.TID_RRT_get();
  public final static int tidATSCEIT = pglueJNI.TID_ATSC_EIT_get();
  public final static int tidETT = pglueJNI.TID_ETT_get();
  public final static int tidSTT = pglueJNI.TID_STT_get();
  public final static int tidATSCDET = pglueJNI.TID_ATSC_DET_get();
  public final static int tidATSCDST = pglueJNI.TID_ATSC_DST_get();
  public final static int tidATSCPIDT = pglueJNI.TID_ATSC_PIDT_get();
  public final static int tidATSCNRT = pglueJNI.TID_ATSC_NRT_get();
  public final static int tidATSCLTST = pglueJNI.TID_ATSC_LTST_get();
  public final static int tidATSCDCCT = pglueJNI.TID_ATSC_DCCT_get();
  public final static int tidATSCDCCSCT = pglueJNI.TID_ATSC_DCCSCT_get();
  public final static int tidATSCSIT = pglueJNI.TID_ATSC_SIT_get();
  public final static int tidATSCAEIT = pglueJNI.TID_ATSC_AEIT_get();
  public final static int tidATSCAETT = pglueJNI.TID_ATSC_AETT_get();
  public final static int tidATSCCEA = pglueJNI.TID_ATSC_CEA_get();
  public final static int tidATSCADET = pglueJNI.TID_ATSC_ADET_get();
  public final static int tidATSCSATVCT = pglueJNI.TID_ATSC_SATVCT_get();
  public final static int tidSMT = pglueJNI.TID_SMT_get();
  public final static int tidGAT = pglueJNI.TID_GAT_get();
  public final static int tidCIT = pglueJNI.TID_CIT_get();
  public final static int tidSLT = pglueJNI.TID_SLT_get();
  public final static int tidNRTIT = pglueJNI.TID_NRT_IT_get();
  public final static int tidATSCSRMT = pglueJNI.TID_ATSC_SRMT_get();
  public final static int tidATSCTFT = pglueJNI.TID_ATSC_TFT_get();
  public final static int tidATSCEISS = pglueJNI.TID_ATSC_EISS_get();
  public final static int tidATSCDCII = pglueJNI.TID_ATSC_DCII_get();
  public final static int tidATSCDDB = pglueJNI.TID_ATSC_DDB_get();
  public final static int tidATSCPITT = pglueJNI.TID_ATSC_PITT_get();
  public final static int tidATSCPTCT = pglueJNI.TID_ATSC_PTCT_get();
  public final static int tidATSCTCT = pglueJNI.TID_ATSC_TCT_get();
  public final static int tidATSCSIS = pglueJNI.TID_ATSC_SIS_get();
  public final static int tidATSCSTI = pglueJNI.TID_ATSC_STI_get();
  public final static int tidSMPTESIT = pglueJNI.TID_SMPTE_SIT_get();
  public final static int tidATSCADM = pglueJNI.TID_ATSC_ADM_get();
  public final static int tidMPE = pglueJNI.TID_MPE_get();
  public final static int tidMPEFEC = pglueJNI.TID_MPE_FEC_get();
  public final static int tidDCT = pglueJNI.TID_DCT_get();
  public final static int tidDLT = pglueJNI.TID_DLT_get();
  public final static int tidPCAT = pglueJNI.TID_PCAT_get();
  public final static int tidSDTT = pglueJNI.TID_SDTT_get();
  public final static int tidBIT = pglueJNI.TID_BIT_get();
  public final static int tidNBITBody = pglueJNI.TID_NBIT_BODY_get();
  public final static int tidNBITRef = pglueJNI.TID_NBIT_REF_get();
  public final static int tidLDT = pglueJNI.TID_LDT_get();
  public final static int tidCDT = pglueJNI.TID_CDT_get();
  public final static int tidLIT = pglueJNI.TID_LIT_get();
  public final static int tidISDBTERT = pglueJNI.TID_ISDBT_ERT_get();
  public final static int tidITT = pglueJNI.TID_ITT_get();
  public final static int tidEAT = pglueJNI.TID_EAT_get();
  public final static int tidERT = pglueJNI.TID_ERT_get();
  /**
   * Descriptor tags, grouped as MPEG systems, DVB, ATSC, ISDB, ERT and INT target descriptors.
   * Several ideas appear in more than one group under different prefixes, such as descrCA and
   * descrATSCCA, or descrAC3 and descrAC3ATSC. These are separate fields with separate getters, so
   * pick the one for the table being parsed instead of treating them as aliases.
   */
  public final static int descrVideoStream = pglueJNI.DESCR_VIDEO_STREAM_get();
  public final static int descrAudioStream = pglueJNI.DESCR_AUDIO_STREAM_get();
  public final static int descrHierarchy = pglueJNI.DESCR_HIERARCHY_get();
  public final static int descrRegistration = pglueJNI.DESCR_REGISTRATION_get();
  public final static int descrDataStreamAlign = pglueJNI.DESCR_DATA_STREAM_ALIGN_get();
  public final static int descrTargetBackgrid = pglueJNI.DESCR_TARGET_BACKGRID_get();
  public final static int descrVideoWindow = pglueJNI.DESCR_VIDEO_WINDOW_get();
  public final static int descrCA = pglueJNI.DESCR_CA_get();
  public final static int descrISO639Language = pglueJNI.DESCR_ISO_639_LANGUAGE_get();
  public final static int descrSystemClock = pglueJNI.DESCR_SYSTEM_CLOCK_get();
  public final static int descrMultiplexBufferUtil = pglueJNI.DESCR_MULTIPLEX_BUFFER_UTIL_get();
  public final static int descrCopyright = pglueJNI.DESCR_COPYRIGHT_get();
  public final static int descrMaximumBitrate = pglueJNI.DESCR_MAXIMUM_BITRATE_get();
  public final static int descrPrivateDataInd = pglueJNI.DESCR_PRIVATE_DATA_IND_get();
  public final static int descrSmoothingBuffer = pglueJNI.DESCR_SMOOTHING_BUFFER_get();
  public final static int descrSTD = pglueJNI.DESCR_STD_get();
  public final static int descrIBP = pglueJNI.DESCR_IBP_get();
  public final static int descrCarousel = pglueJNI.DESCR_CAROUSEL_get();
  public final static int descrAssociation = pglueJNI.DESCR_ASSOCIATION_get();
  public final static int descrDeferredAssociation = pglueJNI.DESCR_DEFERRED_ASSOCIATION_get();
  public final static int descrISO13818_6Reserved = pglueJNI.DESCR_ISO13818_6_RESERVED_get();
  public final static int descrNTPReference = pglueJNI.DESCR_NTP_REFERENCE_get();
  public final static int descrNTPEndpoint = pglueJNI.DESCR_NTP_ENDPOINT_get();
  public final static int descrStreamMode = pglueJNI.DESCR_STREAM_MODE_get();
  public final static int descrStreamEvent = pglueJNI.DESCR_STREAM_EVENT_get();
  public final static int descrMPEG4Video = pglueJNI.DESCR_MPEG4_VIDEO_get();
  public final static int descrMPEG4Audio = pglueJNI.DESCR_MPEG4_AUDIO_get();
  public final static int descrIOD = pglueJNI.DESCR_IOD_get();
  public final static int descrSL = pglueJNI.DESCR_SL_get();
  public final static int descrFMC = pglueJNI.DESCR_FMC_get();
  public final static int descrExternalESID = pglueJNI.DESCR_EXTERNAL_ES_ID_get();
  public final static int descrMuxCode = pglueJNI.DESCR_MUX_CODE_get();
  public final static int descrFMXBuffersize = pglueJNI.DESCR_FMX_BUFFERSIZE_get();
  public final static int descrMultiplexBuffer = pglueJNI.DESCR_MULTIPLEX_BUFFER_get();
  public final static int descrContentLabeling = pglueJNI.DESCR_CONTENT_LABELING_get();
  public final static int descrMetadataPtr = pglueJNI.DESCR_METADATA_PTR_get();
  public final static int descrMetadata = pglueJNI.DESCR_METADATA_get();
  public final static int descrMetadataSTD = pglueJNI.DESCR_METADATA_STD_get();
  public final static int descrAVCVideo = pglueJNI.DESCR_AVC_VIDEO_get();
  public final static int descrIPMP = pglueJNI.DESCR_IPMP_get();
  public final static int descrAVCTiming = pglueJNI.DESCR_AVC_TIMING_get();
  public final static int descrMPEG2AAC = pglueJNI.DESCR_MPEG2_AAC_get();
  public final static int descrFlexmuxTiming = pglueJNI.DESCR_FLEXMUX_TIMING_get();
  public final static int descrMPEG4Text = pglueJNI.DESCR_MPEG4_TEXT_get();
  public final static int descrMPEG4AudioExt = pglueJNI.DESCR_MPEG4_AUDIO_EXT_get();
  public final static int descrAuxVideoStream = pglueJNI.DESCR_AUX_VIDEO_STREAM_get();
  public final static int descrSVCExtension = pglueJNI.DESCR_SVC_EXTENSION_get();
  public final static int descrMVCExtension = pglueJNI.DESCR_MVC_EXTENSION_get();
  public final static int descrContentLabeling2 = pglueJNI.DESCR_CONTENT_LABELING2_get();
  public final static int descrMetadataLocation = pglueJNI.DESCR_METADATA_LOCATION_get();
  public final static int descrAVSVideo = pglueJNI.DESCR_AVS_VIDEO_get();
  /**
   * The DVB descriptor tags start here with network name and service list and run through the
   * extension tag descrExtensionDVB.
   */
  public final static int descrNWName = pglueJNI.DESCR_NW_NAME_get();
  public final static int descrServiceList = pglueJNI.DESCR_SERVICE_LIST_get();
  public final static int descrStuffing = pglueJNI.DESCR_STUFFING_get();
  public final static int descrSatDelSys = pglueJNI.DESCR_SAT_DEL_SYS_get();
  public final static int descrCableDelSys = pglueJNI.DESCR_CABLE_DEL_SYS_get();
  public final static int descrVBIData = pglueJNI.DESCR_VBI_DATA_get();
  public final static int descrVBITeletext = pglueJNI.DESCR_VBI_TELETEXT_get();
  public final static int descrBouquetName = pglueJNI.DESCR_BOUQUET_NAME_get();
  public final static int descrService = pglueJNI.DESCR_SERVICE_get();
  public final static int descrCountryAvail = pglueJNI.DESCR_COUNTRY_AVAIL_get();
  public final static int descrLinkage = pglueJNI.DESCR_LINKAGE_get();
  public final static int descrNVODRef = pglueJNI.DESCR_NVOD_REF_get();
  public final static int descrTimeShiftedService = pglueJNI.DESCR_TIME_SHIFTED_SERVICE_get();
  public final static int descrShortEvent = pglueJNI.DESCR_SHORT_EVENT_get();
  public final static int descrExtendedEvent = pglueJNI.DESCR_EXTENDED_EVENT_get();
  public final static int descrTimeShiftedEvent = pglueJNI.DESCR_TIME_SHIFTED_EVENT_get();
  public final static int descrComponent = pglueJNI.DESCR_COMPONENT_get();
  public final static int descrMosaic = pglueJNI.DESCR_MOSAIC_get();
  public final static int descrStreamID = pglueJNI.DESCR_STREAM_ID_get();
  public final static int descrCAIdent = pglueJNI.DESCR_CA_IDENT_get();
  public final static int descrContent = pglueJNI.DESCR_CONTENT_get();
  public final static int descrParentalRating = pglueJNI.DESCR_PARENTAL_RATING_get();
  public final static int descrTeletext = pglueJNI.DESCR_TELETEXT_get();
  public final static int descrTelephone = pglueJNI.DESCR_TELEPHONE_get();
  public final static int descrLocalTimeOff = pglueJNI.DESCR_LOCAL_TIME_OFF_get();
  public final static int descrSubtitling = pglueJNI.DESCR_SUBTITLING_get();
  public final static int descrTerrDelSys = pglueJNI.DESCR_TERR_DEL_SYS_get();
  public final static int descrMLNWName = pglueJNI.DESCR_ML_NW_NAME_get();
  public final static int descrMLBQName = pglueJNI.DESCR_ML_BQ_NAME_get();
  public final static int descrMLServiceName = pglueJNI.DESCR_ML_SERVICE_NAME_get();
  public final static int descrMLComponent = pglueJNI.DESCR_ML_COMPONENT_get();
  public final static int descrPrivDataSpec = pglueJNI.DESCR_PRIV_DATA_SPEC_get();
  public final static int descrServiceMove = pglueJNI.DESCR_SERVICE_MOVE_get();
  public final static int descrShortSmoothBuf = pglueJNI.DESCR_SHORT_SMOOTH_BUF_get();
  public final static int descrFrequencyList = pglueJNI.DESCR_FREQUENCY_LIST_get();
  public final static int descrPartialTPStream = pglueJNI.DESCR_PARTIAL_TP_STREAM_get();
  public final static int descrDataBroadcast = pglueJNI.DESCR_DATA_BROADCAST_get();
  public final static int descrCASystem = pglueJNI.DESCR_CA_SYSTEM_get();
  public final static int descrDataBroadcastID = pglueJNI.DESCR_DATA_BROADCAST_ID_get();
  public final static int descrTransportStream = pglueJNI.DESCR_TRANSPORT_STREAM_get();
  public final static int descrDSNG = pglueJNI.DESCR_DSNG_get();
  public final static int descrPDC = pglueJNI.DESCR_PDC_get();
  public final static int descrAC3 = pglueJNI.DESCR_AC3_get();
  public final static int descrAncillaryData = pglueJNI.DESCR_ANCILLARY_DATA_get();
  public final static int descrCellList = pglueJNI.DESCR_CELL_LIST_get();
  public final static int descrCellFreqLink = pglueJNI.DESCR_CELL_FREQ_LINK_get();
  public final static int descrAnnouncementSupport = pglueJNI.DESCR_ANNOUNCEMENT_SUPPORT_get();
  public final static int descrApplicationSignalling = pglueJNI.DESCR_APPLICATION_SIGNALLING_get();
  public final static int descrApplicationFieldData = pglueJNI.DESCR_APPLICATION_FIELD_DATA_get();
  public final static int descrServiceIdentifier = pglueJNI.DESCR_SERVICE_IDENTIFIER_get();
  public final static int descrServiceAvailability = pglueJNI.DESCR_SERVICE_AVAILABILITY_get();
  public final static int descrDefaultAuthority = pglueJNI.DESCR_DEFAULT_AUTHORITY_get();
  public final static int descrRelatedContent = pglueJNI.DESCR_RELATED_CONTENT_get();
  public final static int descrTVAID = pglueJNI.DESCR_TVA_ID_get();
  public final static int descrContentIdentifier = pglueJNI.DESCR_CONTENT_IDENTIFIER_get();
  public final static int descrTimesliceFecIdentifier = pglueJNI.DESCR_TIMESLICE_FEC_IDENTIFIER_get();
  public final static int descrECMRepetitionRate = pglueJNI.DESCR_ECM_REPETITION_RATE_get();
  public final static int descrS2SatelliteDeliverySystem = pglueJNI.DESCR_S2_SATELLITE_DELIVERY_SYSTEM_get();
  public final static int descrEnhancedAC3 = pglueJNI.DESCR_ENHANCED_AC3_get();
  public final static int descrDTS = pglueJNI.DESCR_DTS_get();
  public final static int descrAAC = pglueJNI.DESCR_AAC_get();
  public final static int descrExtensionDVB = pglueJNI.DESCR_EXTENSION_DVB_get();
  /**
   * ATSC descriptor tags, from stuffing through the 3D MPEG-2 entry. Names ending in 2, such as
   * descrATSCComponentName2 and descrATSCTimestamp2, are distinct fields, not repeats of their
   * unnumbered counterparts.
   */
  public final static int descrATSCStuffing = pglueJNI.DESCR_ATSC_STUFFING_get();
  public final static int descrAC3ATSC = pglueJNI.DESCR_AC3_ATSC_get();
  public final static int descrATSCFramerate = pglueJNI.DESCR_ATSC_FRAMERATE_get();
  public final static int descrATSCExtendedVideo = pglueJNI.DESCR_ATSC_EXTENDED_VIDEO_get();
  public final static int descrLCN = pglueJNI.DESCR_LCN_get();
  public final static int descrATSCComponentName = pglueJNI.DESCR_ATSC_COMPONENT_NAME_get();
  public final static int descrATSCProgramID = pglueJNI.DESCR_ATSC_PROGRAM_ID_get();
  public final static int descrATSCCaptionService = pglueJNI.DESCR_ATSC_CAPTION_SERVICE_get();
  public final static int descrATSCContentAdvisory = pglueJNI.DESCR_ATSC_CONTENT_ADVISORY_get();
  public final static int descrATSCCA = pglueJNI.DESCR_ATSC_CA_get();
  public final static int descrATSCCASystemUse = pglueJNI.DESCR_ATSC_CA_SYSTEM_USE_get();
  public final static int descrATSCCueID = pglueJNI.DESCR_ATSC_CUE_ID_get();
  public final static int descrATSCTimestamp = pglueJNI.DESCR_ATSC_TIMESTAMP_get();
  public final static int descrATSCFrequencySpec = pglueJNI.DESCR_ATSC_FREQUENCY_SPEC_get();
  public final static int descrATSCModulationParams = pglueJNI.DESCR_ATSC_MODULATION_PARAMS_get();
  public final static int descrATSCTSID = pglueJNI.DESCR_ATSC_TSID_get();
  public final static int descrATSCRevisionDetection = pglueJNI.DESCR_ATSC_REVISION_DETECTION_get();
  public final static int descrATSCTwopartChannel = pglueJNI.DESCR_ATSC_TWOPART_CHANNEL_get();
  public final static int descrATSCChannelProperties = pglueJNI.DESCR_ATSC_CHANNEL_PROPERTIES_get();
  public final static int descrATSCDST = pglueJNI.DESCR_ATSC_DST_get();
  public final static int descrATSCAdaptationField = pglueJNI.DESCR_ATSC_ADAPTATION_FIELD_get();
  public final static int descrATSCExtendedChannelName = pglueJNI.DESCR_ATSC_EXTENDED_CHANNEL_NAME_get();
  public final static int descrATSCServiceLocation = pglueJNI.DESCR_ATSC_SERVICE_LOCATION_get();
  public final static int descrATSCTimeshiftService = pglueJNI.DESCR_ATSC_TIMESHIFT_SERVICE_get();
  public final static int descrATSCETVIntegratedSignaling = pglueJNI.DESCR_ATSC_ETV_INTEGRATED_SIGNALING_get();
  public final static int descrATSCComponentName2 = pglueJNI.DESCR_ATSC_COMPONENT_NAME2_get();
  public final static int descrATSCDataService = pglueJNI.DESCR_ATSC_DATA_SERVICE_get();
  public final static int descrATSCPIDCount = pglueJNI.DESCR_ATSC_PID_COUNT_get();
  public final static int descrATSCDownload = pglueJNI.DESCR_ATSC_DOWNLOAD_get();
  public final static int descrATSCMPE = pglueJNI.DESCR_ATSC_MPE_get();
  public final static int descrATSCDCCDepartingRequest = pglueJNI.DESCR_ATSC_DCC_DEPARTING_REQUEST_get();
  public final static int descrATSCDCCArrivingRequest = pglueJNI.DESCR_ATSC_DCC_ARRIVING_REQUEST_get();
  public final static int descrATSCRC = pglueJNI.DESCR_ATSC_RC_get();
  public final static int descrATSCGenre = pglueJNI.DESCR_ATSC_GENRE_get();
  public final static int descrATSCMACAddressList = pglueJNI.DESCR_ATSC_MAC_ADDRESS_LIST_get();
  public final static int descrATSCPrivateInfo = pglueJNI.DESCR_ATSC_PRIVATE_INFO_get();
  public final static int descrATSCCompatibilityWrapper = pglueJNI.DESCR_ATSC_COMPATIBILITY_WRAPPER_get();
  public final static int descrATSCBroadcasterPolicy = pglueJNI.DESCR_ATSC_BROADCASTER_POLICY_get();
  public final static int descrATSCServiceName = pglueJNI.DESCR_ATSC_SERVICE_NAME_get();
  public final static int descrATSCURI = pglueJNI.DESCR_ATSC_URI_get();
  public final static int descrATSCEnhancedSignaling = pglueJNI.DESCR_ATSC_ENHANCED_SIGNALING_get();
  public final static int descrATSCMHStringMapping = pglueJNI.DESCR_ATSC_MH_STRING_MAPPING_get();
  public final static int descrATSCModuleLink = pglueJNI.DESCR_ATSC_MODULE_LINK_get();
  public final static int descrATSCCRC32 = pglueJNI.DESCR_ATSC_CRC32_get();
  public final static int descrATSCContentIdentifier = pglueJNI.DESCR_ATSC_CONTENT_IDENTIFIER_get();
  public final static int descrATSCModuleInfo = pglueJNI.DESCR_ATSC_MODULE_INFO_get();
  public final static int descrATSCGroupLink = pglueJNI.DESCR_ATSC_GROUP_LINK_get();
  public final static int descrATSCTimestamp2 = pglueJNI.DESCR_ATSC_TIMESTAMP2_get();
  public final static int descrATSCSchedule = pglueJNI.DESCR_ATSC_SCHEDULE_get();
  public final static int descrATSCComponentList = pglueJNI.DESCR_ATSC_COMPONENT_LIST_get();
  public final static int descrATSCMHComponent = pglueJNI.DESCR_ATSC_MH_COMPONENT_get();
  public final static int descrATSCMHRightsIssuer = pglueJNI.DESCR_ATSC_MH_RIGHTS_ISSUER_get();
  public final static int descrATSCMHCurrentProgram = pglueJNI.DESCR_ATSC_MH_CURRENT_PROGRAM_get();
  public final static int descrATSCMHOriginalServiceID = pglueJNI.DESCR_ATSC_MH_ORIGINAL_SERVICE_ID_get();
  public final static int descrATSCProtection = pglueJNI.DESCR_ATSC_PROTECTION_get();
  public final static int descrATSCMHSGBootstrap = pglueJNI.DESCR_ATSC_MH_SG_BOOTSTRAP_get();
  public final static int descrATSCServiceID = pglueJNI.DESCR_ATSC_SERVICE_ID_get();
  public final static int descrATSCProtocolVersion = pglueJNI.DESCR_ATSC_PROTOCOL_VERSION_get();
  public final static int descrATSCNRTService = pglueJNI.DESCR_ATSC_NRT_SERVICE_get();
  public final static int descrATSCCapabilities = pglueJNI.DESCR_ATSC_CAPABILITIES_get();
  public final static int descrATSCIcon = pglueJNI.DESCR_ATSC_ICON_get();
  public final static int descrATSCReceiverTargeting = pglueJNI.DESCR_ATSC_RECEIVER_TARGETING_get();
  public final static int descrATSCTimeslot = pglueJNI.DESCR_ATSC_TIMESLOT_get();
  public final static int descrATSCInternetLocation = pglueJNI.DESCR_ATSC_INTERNET_LOCATION_get();
  public final static int descrATSCAssociatedService = pglueJNI.DESCR_ATSC_ASSOCIATED_SERVICE_get();
  public final static int descrATSCEyeIdentification = pglueJNI.DESCR_ATSC_EYE_IDENTIFICATION_get();
  public final static int descrATSCETVApplicationInfo = pglueJNI.DESCR_ATSC_ETV_APPLICATION_INFO_get();
  public final static int descrATSCETVMediaTime = pglueJNI.DESCR_ATSC_ETV_MEDIA_TIME_get();
  public final static int descrATSCETVStreamEvent = pglueJNI.DESCR_ATSC_ETV_STREAM_EVENT_get();
  public final static int descrATSCETVApplication = pglueJNI.DESCR_ATSC_ETV_APPLICATION_get();
  public final static int descrATSCRBISignaling = pglueJNI.DESCR_ATSC_RBI_SIGNALING_get();
  public final static int descrATSCETVApplicationMetadata = pglueJNI.DESCR_ATSC_ETV_APPLICATION_METADATA_get();
  public final static int descrATSCETVBIFPlatform = pglueJNI.DESCR_ATSC_ETV_BIF_PLATFORM_get();
  public final static int descrATSCETVIntegratedSignaling2 = pglueJNI.DESCR_ATSC_ETV_INTEGRATED_SIGNALING2_get();
  public final static int descrATSC3DMPEG2 = pglueJNI.DESCR_ATSC_3D_MPEG2_get();
  /**
   * ISDB descriptor tags, from hierarchical transmission through system management.
   * descrISDBTerrDelSys and descrTerrDelSys are distinct fields.
   */
  public final static int descrHierarchicalTransmission = pglueJNI.DESCR_HIERARCHICAL_TRANSMISSION_get();
  public final static int descrDigitalCopyControl = pglueJNI.DESCR_DIGITAL_COPY_CONTROL_get();
  public final static int descrNetworkIdentification = pglueJNI.DESCR_NETWORK_IDENTIFICATION_get();
  public final static int descrPartialTransportStreamTime = pglueJNI.DESCR_PARTIAL_TRANSPORT_STREAM_TIME_get();
  public final static int descrAudioComponent = pglueJNI.DESCR_AUDIO_COMPONENT_get();
  public final static int descrHyperlink = pglueJNI.DESCR_HYPERLINK_get();
  public final static int descrTargetArea = pglueJNI.DESCR_TARGET_AREA_get();
  public final static int descrDataContent = pglueJNI.DESCR_DATA_CONTENT_get();
  public final static int descrVideoDecodeControl = pglueJNI.DESCR_VIDEO_DECODE_CONTROL_get();
  public final static int descrDownloadContent = pglueJNI.DESCR_DOWNLOAD_CONTENT_get();
  public final static int descrCAEmmTS = pglueJNI.DESCR_CA_EMM_TS_get();
  public final static int descrCAContactInfo = pglueJNI.DESCR_CA_CONTACT_INFO_get();
  public final static int descrCAService = pglueJNI.DESCR_CA_SERVICE_get();
  public final static int descrTSInformation = pglueJNI.DESCR_TS_INFORMATION_get();
  public final static int descrExtendedBroadcaster = pglueJNI.DESCR_EXTENDED_BROADCASTER_get();
  public final static int descrLogoTransmission = pglueJNI.DESCR_LOGO_TRANSMISSION_get();
  public final static int descrBasicLocalEvent = pglueJNI.DESCR_BASIC_LOCAL_EVENT_get();
  public final static int descrReference = pglueJNI.DESCR_REFERENCE_get();
  public final static int descrNodeRelation = pglueJNI.DESCR_NODE_RELATION_get();
  public final static int descrShortNodeInformation = pglueJNI.DESCR_SHORT_NODE_INFORMATION_get();
  public final static int descrSTCReference = pglueJNI.DESCR_STC_REFERENCE_get();
  public final static int descrSeries = pglueJNI.DESCR_SERIES_get();
  public final static int descrEventGroup = pglueJNI.DESCR_EVENT_GROUP_get();
  public final static int descrSITransmissionParameter = pglueJNI.DESCR_SI_TRANSMISSION_PARAMETER_get();
  public final static int descrBroadcasterName = pglueJNI.DESCR_BROADCASTER_NAME_get();
  public final static int descrComponentGroup = pglueJNI.DESCR_COMPONENT_GROUP_get();
  public final static int descrSIPrimeTS = pglueJNI.DESCR_SI_PRIME_TS_get();
  public final static int descrBoardInformation = pglueJNI.DESCR_BOARD_INFORMATION_get();
  public final static int descrLDTLinkage = pglueJNI.DESCR_LDT_LINKAGE_get();
  public final static int descrConnectedTransmission = pglueJNI.DESCR_CONNECTED_TRANSMISSION_get();
  public final static int descrContentAvailability = pglueJNI.DESCR_CONTENT_AVAILABILITY_get();
  public final static int descrExtendedTag = pglueJNI.DESCR_EXTENDED_TAG_get();
  public final static int descrServiceGroup = pglueJNI.DESCR_SERVICE_GROUP_get();
  public final static int descrCarouselComposite = pglueJNI.DESCR_CAROUSEL_COMPOSITE_get();
  public final static int descrConditionalPlayback = pglueJNI.DESCR_CONDITIONAL_PLAYBACK_get();
  public final static int descrISDBTerrDelSys = pglueJNI.DESCR_ISDB_TERR_DEL_SYS_get();
  public final static int descrPartialReception = pglueJNI.DESCR_PARTIAL_RECEPTION_get();
  public final static int descrEmergencyInformation = pglueJNI.DESCR_EMERGENCY_INFORMATION_get();
  public final static int descrDataCodingSystem = pglueJNI.DESCR_DATA_CODING_SYSTEM_get();
  public final static int descrSystemManagement = pglueJNI.DESCR_SYSTEM_MANAGEMENT_get();
  /**
   * ERT descriptor tags. descrERTTSObjectIDBad and descrERTTSObjectID are separate fields with
   * separate getters, so code matching an object-ID descriptor must decide whether it accepts one
   * of them or both.
   */
  public final static int descrERT = pglueJNI.DESCR_ERT_get();
  public final static int descrERTPids = pglueJNI.DESCR_ERT_PIDS_get();
  public final static int descrERTTime = pglueJNI.DESCR_ERT_TIME_get();
  public final static int descrERTPCR = pglueJNI.DESCR_ERT_PCR_get();
  public final static int descrERTPidsLanguages = pglueJNI.DESCR_ERT_PIDS_LANGUAGES_get();
  public final static int descrERTTSObjectIDBad = pglueJNI.DESCR_ERT_TSOBJECTID_BAD_get();
  public final static int descrERTTSServiceID = pglueJNI.DESCR_ERT_TSSERVICEID_get();
  public final static int descrERTTSObjectID = pglueJNI.DESCR_ERT_TSOBJECTID_get();
  public final static int descrERTContentFlags = pglueJNI.DESCR_ERT_CONTENTFLAGS_get();
  public final static int descrERTProtection = pglueJNI.DESCR_ERT_PROTECTION_get();
  public final static int descrERTTransponderID = pglueJNI.DESCR_ERT_TRANSPONDERID_get();
  public final static int descrERTOriginalNetworkID = pglueJNI.DESCR_ERT_ORIGINALNETWORKID_get();
  public final static int descrERTEncrypted = pglueJNI.DESCR_ERT_ENCRYPTED_get();
  public final static int descrERTProcessorLoadNeeded = pglueJNI.DESCR_ERT_PROCESSORLOADNEEDED_get();
  /**
   * This is the only char-typed field. Comparing it with a byte read from a stream promotes both
   * to int, and Java bytes are signed, so mask the byte with 0xFF before comparing whenever the
   * magic value may exceed 127.
   */
  public final static char dvbSectionErtMagic = pglueJNI.DVBSection_ERT_Magic_get();
  /**
   * INT target and platform descriptor tags: smartcard, MAC, serial, IPv4 and IPv6 targets with
   * their slash and source-slash forms, MAC ranges, platform and provider names, stream location
   * and ISP access mode.
   */
  public final static int descrIntTargetSmartcard = pglueJNI.DESCR_INT_TARGET_SMARTCARD_get();
  public final static int descrIntTargetMacAddress = pglueJNI.DESCR_INT_TARGET_MAC_ADDRESS_get();
  public final static int descrIntTargetSerialNumber = pglueJNI.DESCR_INT_TARGET_SERIAL_NUMBER_get();
  public final static int descrIntTargetIPAddress = pglueJNI.DESCR_INT_TARGET_IP_ADDRESS_get();
  public final static int descrIntTargetIPv6Address = pglueJNI.DESCR_INT_TARGET_IPV6_ADDRESS_get();
  public final static int descrIntIPMacPlatformName = pglueJNI.DESCR_INT_IPMAC_PLATFORM_NAME_get();
  public final static int descrIntIPMacPlatformProviderName = pglueJNI.DESCR_INT_IPMAC_PLATFORM_PROVIDER_NAME_get();
  public final static int descrIntTargetMacAddressRange = pglueJNI.DESCR_INT_TARGET_MAC_ADDRESS_RANGE_get();
  public final static int descrIntTargetIPSlash = pglueJNI.DESCR_INT_TARGET_IP_SLASH_get();
  public final static int descrIntTargetIPSourceSlash = pglueJNI.DESCR_INT_TARGET_IP_SOURCE_SLASH_get();
  public final static int descrIntTargetIPv6Slash = pglueJNI.DESCR_INT_TARGET_IPV6_SLASH_get();
  public final static int descrIntTargetIPv6SourceSlash = pglueJNI.DESCR_INT_TARGET_IPV6_SOURCE_SLASH_get();
  public final static int descrIntIPMacStreamLocation = pglueJNI.DESCR_INT_IPMAC_STREAM_LOACATION_get();
  public final static int descrIntISPAccessMode = pglueJNI.DESCR_INT_ISP_ACCESS_MODE_get();
  /**
   * Data-coding identifiers for multimedia, subtitle, download, guide, BML, real-time and
   * non-real-time data, carousel, DSMCC section, metadata, engine, info and program index. They
   * are ints compared by value.
   */
  public final static int aribCodingMultimediaBase = pglueJNI.ARIB_CODING_MULTIMEDIA_BASE_get();
  public final static int aribCodingSubtitleBase = pglueJNI.ARIB_CODING_SUBTITLE_BASE_get();
  public final static int aribCodingDataDownload = pglueJNI.ARIB_CODING_DATA_DOWNLOAD_get();
  public final static int aribCodingGGuide = pglueJNI.ARIB_CODING_G_GUIDE_get();
  public final static int aribCodingBML = pglueJNI.ARIB_CODING_BML_get();
  public final static int aribCodingMultimediaA = pglueJNI.ARIB_CODING_MULTIMEDIA_A_get();
  public final static int aribCodingMultimediaC = pglueJNI.ARIB_CODING_MULTIMEDIA_C_get();
  public final static int aribCodingMultimediaP = pglueJNI.ARIB_CODING_MULTIMEDIA_P_get();
  public final static int aribCodingMultimediaE = pglueJNI.ARIB_CODING_MULTIMEDIA_E_get();
  public final static int aribCodingRealtimeData = pglueJNI.ARIB_CODING_REALTIME_DATA_get();
  public final static int aribCodingNRTData = pglueJNI.ARIB_CODING_NRT_DATA_get();
  public final static int aribCodingSubtitleC = pglueJNI.ARIB_CODING_SUBTITLE_C_get();
  public final static int aribCodingMultimediaP2 = pglueJNI.ARIB_CODING_MULTIMEDIA_P2_get();
  public final static int aribCodingCarouselType2 = pglueJNI.ARIB_CODING_CAROUSEL_TYPE2_get();
  public final static int aribCodingDSMCCSection = pglueJNI.ARIB_CODING_DSMCC_SECTION_get();
  public final static int aribCodingMetadata = pglueJNI.ARIB_CODING_METADATA_get();
  public final static int aribCodingGingaEngine = pglueJNI.ARIB_CODING_GINGA_ENGINE_get();
  public final static int aribCodingGingaInfo = pglueJNI.ARIB_CODING_GINGA_INFO_get();
  public final static int aribCodingProgramIndex = pglueJNI.ARIB_CODING_PROGRAM_INDEX_get();
  /**
   * Format identifiers for AC3, three DTS variants, S302M, VC1 and DRA, followed by registration
   * IDs. Format and registration codes are separate groups, so a registration-ID match is not
   * itself a format match.
   */
  public final static int tsFormatIDAC3 = pglueJNI.tsFormatID_AC3_get();
  public final static int tsFormatIDDTS1 = pglueJNI.tsFormatID_DTS1_get();
  public final static int tsFormatIDDTS2 = pglueJNI.tsFormatID_DTS2_get();
  public final static int tsFormatIDDTS3 = pglueJNI.tsFormatID_DTS3_get();
  public final static int tsFormatIDS302M = pglueJNI.tsFormatID_S302M_get();
  public final static int tsFormatIDVC1 = pglueJNI.tsFormatID_VC1_get();
  public final static int tsFormatIDDRA = pglueJNI.tsFormatID_DRA_get();
  public final static int tsRegistrationIDATSC = pglueJNI.tsRegistrationID_ATSC_get();
  public final static int tsRegistrationIDSCTE = pglueJNI.tsRegistrationID_SCTE_get();
  public final static int tsRegistrationIDHDMV = pglueJNI.tsRegistrationID_HDMV_get();
  /**
   * maxPESTypes is named as a bound on PES types. An array indexed by a stream type is safe to
   * index only when every type used is below its length, and this file checks no stream type
   * against this bound.
   */
  public final static int maxPESTypes = pglueJNI.MAX_PES_TYPES_get();
  /**
   * Stream-type codes from MPEG video and audio through H.264, H.265, AVS, AC3 and VC1 to the HDMV
   * group. Video1 and Video2, Audio1 and Audio2, and Section and Section2 are pairs of distinct
   * fields, so a test for MPEG video or audio usually has to accept both members of a pair.
   */
  public final static int tsStreamTypeVideo1 = pglueJNI.tsStreamType_Video1_get();
  public final static int tsStreamTypeVideo2 = pglueJNI.tsStreamType_Video2_get();
  public final static int tsStreamTypeAudio1 = pglueJNI.tsStreamType_Audio1_get();
  public final static int tsStreamTypeAudio2 = pglueJNI.tsStreamType_Audio2_get();
  public final static int tsStreamTypeSection = pglueJNI.tsStreamType_Section_get();
  public final static int tsStreamTypePrivate = pglueJNI.tsStreamType_Private_get();
  public final static int tsStreamTypeMHEG = pglueJNI.tsStreamType_MHEG_get();
  public final static int tsStreamTypeDSMCC = pglueJNI.tsStreamType_DSMCC_get();
  public final static int tsStreamTypeH222 = pglueJNI.tsStreamType_H222_get();
  public final static int tsStreamTypeMPE = pglueJNI.tsStreamType_MPE_get();
  public final static int tsStreamTypeUNMessage = pglueJNI.tsStreamType_UNMessage_get();
  public final static int tsStreamTypeStreamDesc = pglueJNI.tsStreamType_StreamDesc_get();
  public final static int tsStreamTypeSection2 = pglueJNI.tsStreamType_Section2_get();
  public final static int tsStreamTypeAuxiliary = pglueJNI.tsStreamType_Auxiliary_get();
  public final static int tsStreamTypeAAC = pglueJNI.tsStreamType_AAC_get();
  public final static int tsStreamTypeVideo4 = pglueJNI.tsStreamType_Video4_get();
  public final static int tsStreamTypeAudio4 = pglueJNI.tsStreamType_Audio4_get();
  public final static int tsStreamTypeSLPackets = pglueJNI.tsStreamType_SLPackets_get();
  public final static int tsStreamTypeSLSections = pglueJNI.tsStreamType_SLSections_get();
  public final static int tsStreamTypeSDP = pglueJNI.tsStreamType_SDP_get();
  public final static int tsStreamTypeMetaPES = pglueJNI.tsStreamType_Meta_PES_get();
  public final static int tsStreamTypeMetaSections = pglueJNI.tsStreamType_Meta_Sections_get();
  public final static int tsStreamTypeMetaDataCarousel = pglueJNI.tsStreamType_Meta_DataCarousel_get();
  public final static int tsStreamTypeMetaObjectCarousel = pglueJNI.tsStreamType_Meta_ObjectCarousel_get();
  public final static int tsStreamTypeMetaSDP = pglueJNI.tsStreamType_Meta_SDP_get();
  public final static int tsStreamTypeIPMP = pglueJNI.tsStreamType_IPMP_get();
  public final static int tsStreamTypeH264 = pglueJNI.tsStreamType_H264_get();
  public final static int tsStreamTypeAudio4Raw = pglueJNI.tsStreamType_Audio4Raw_get();
  public final static int tsStreamTypeStreamingText = pglueJNI.tsStreamType_StreamingText_get();
  public final static int tsStreamTypeAuxiliaryVideo = pglueJNI.tsStreamType_AuxiliaryVideo_get();
  public final static int tsStreamTypeSVCSubstream = pglueJNI.tsStreamType_SVCSubstream_get();
  public final static int tsStreamTypeMVCSubstream = pglueJNI.tsStreamType_MVCSubstream_get();
  public final static int tsStreamTypeH265 = pglueJNI.tsStreamType_H265_get();
  public final static int tsStreamTypeH265Substream = pglueJNI.tsStreamType_H265Substream_get();
  public final static int tsStreamTypeAVSVideo = pglueJNI.tsStreamType_AVSVideo_get();
  public final static int tsStreamTypeAVSAudio = pglueJNI.tsStreamType_AVSAudio_get();
  public final static int tsStreamTypeAVSSections = pglueJNI.tsStreamType_AVSSections_get();
  public final static int tsStreamTypeAVSPrivate = pglueJNI.tsStreamType_AVSPrivate_get();
  public final static int tsStreamTypeAVSAuxiliary = pglueJNI.tsStreamType_AVSAuxiliary_get();
  public final static int tsStreamTypeAC3 = pglueJNI.tsStreamType_AC3_get();
  public final static int tsStreamTypeAC3Plus = pglueJNI.tsStreamType_AC3Plus_get();
  public final static int tsStreamTypeDVBH = pglueJNI.tsStreamType_DVBH_get();
  public final static int tsStreamTypeVC1 = pglueJNI.tsStreamType_VC1_get();
  /**
   * HDMV stream types. Some repeat a codec name from the plain group, such as HDMV AC3 against
   * tsStreamTypeAC3, but they are separate fields, so a check for an AC3 stream must list every
   * variant it accepts.
   */
  public final static int tsStreamTypeHDMVLPCM = pglueJNI.tsStreamType_HDMV_LPCM_get();
  public final static int tsStreamTypeHDMVAC3 = pglueJNI.tsStreamType_HDMV_AC3_get();
  public final static int tsStreamTypeHDMVDTS = pglueJNI.tsStreamType_HDMV_DTS_get();
  public final static int tsStreamTypeHDMVMLP = pglueJNI.tsStreamType_HDMV_MLP_get();
  public final static int tsStreamTypeHDMVAC3Plus = pglueJNI.tsStreamType_HDMV_AC3Plus_get();
  public final static int tsStreamTypeHDMVDTSHD = pglueJNI.tsStreamType_HDMV_DTSHD_get();
  public final static int tsStreamTypeHDMVDTSHDXLL = pglueJNI.tsStreamType_HDMV_DTSHDXLL_get();
  public final static int tsStreamTypeHDMVDRA = pglueJNI.tsStreamType_HDMV_DRA_get();
  public final static int tsStreamTypeHDMVDRAExt = pglueJNI.tsStreamType_HDMV_DRAExt_get();
  public final static int tsStreamTypeHDMVAC3Plus2 = pglueJNI.tsStreamType_HDMV_AC3Plus2_get();
  public final static int tsStreamTypeHDMVDTSHDLBR = pglueJNI.tsStreamType_HDMV_DTSHDLBR_get();
  public final static int tsStreamTypeHDMVPG = pglueJNI.tsStreamType_HDMV_PG_get();
  public final static int tsStreamTypeHDMVIG = pglueJNI.tsStreamType_HDMV_IG_get();
  public final static int tsStreamTypeHDMVText = pglueJNI.tsStreamType_HDMV_TEXT_get();
  /**
   * Two mask values, for container and for video, followed by the container and video content
   * codes they are named after. How a mask is applied to a combined content value is left to
   * callers; this file only supplies the numbers.
   */
  public final static int tsContentMaskContainer = pglueJNI.tsContentMaskContainer_get();
  public final static int tsContentMaskVideo = pglueJNI.tsContentMaskVideo_get();
  public final static int tsContentContainerProgramStream = pglueJNI.tsContentContainerProgramStream_get();
  public final static int tsContentContainerTransportStream = pglueJNI.tsContentContainerTransportStream_get();
  public final static int tsContentContainerAVI = pglueJNI.tsContentContainerAVI_get();
  public final static int tsContentContainerQuickTime = pglueJNI.tsContentContainerQuickTime_get();
  public final static int tsContentVideoMPEG1 = pglueJNI.tsContentVideoMPEG1_get();
  public final static int tsContentVideoMPEG2 = pglueJNI.tsContentVideoMPEG2_get();
  public final static int tsContentVideoMPEG4 = pglueJNI.tsContentVideoMPEG4_get();
  public final static int tsContentVideoDivX = pglueJNI.tsContentVideoDivX_get();
  public final static int tsContentVideoH264 = pglueJNI.tsContentVideoH264_get();
  public final static int tsContentVideoVC1 = pglueJNI.tsContentVideoVC1_get();
  public final static int tsContentVideoH265 = pglueJNI.tsContentVideoH265_get();
  /**
   * pidAny and pidNone are sentinel PIDs, distinct from the table PIDs above. When a filter field
   * may hold either sentinel, test for them before treating the value as a real PID.
   */
  public final static int pidAny = pglueJNI.PID_ANY_get();
  public final static int pidNone = pglueJNI.PID_NONE_get();
  /**
   * MPEG-standard codes: none, MPEG-1, MPEG-2, H.263, H.264, VC1, H.265 and H264Alt. H264 and
   * H264Alt are separate values, so code testing for H.264 content has to decide whether H264Alt
   * counts too.
   */
  public final static int mpegStandardNone = pglueJNI.kMPEGStandardNone_get();
  public final static int mpegStandardMPEG1 = pglueJNI.kMPEGStandardMPEG1_get();
  public final static int mpegStandardMPEG2 = pglueJNI.kMPEGStandardMPEG2_get();
  public final static int mpegStandardH263 = pglueJNI.kMPEGStandardH263_get();
  public final static int mpegStandardH264 = pglueJNI.kMPEGStandardH264_get();
  public final static int mpegStandardVC1 = pglueJNI.kMPEGStandardVC1_get();
  public final static int mpegStandardH265 = pglueJNI.kMPEGStandardH265_get();
  public final static int mpegStandardH264Alt = pglueJNI.kMPEGStandardH264Alt_get();
  /**
   * Recording encryption version codes: not encrypted, encrypted with a MAC address, and encrypted
   * with a device UUID. Because these are runtime values, code choosing a handler per version uses
   * an if chain or a map keyed by these fields.
   */
  public final static int recordingEncryptionVersionNotEncrypted = pglueJNI.eEyeTVRecordingEncryptionVersion_NotEncrypted_get();
  public final static int recordingEncryptionVersionEncryptedWithMacAddress = pglueJNI.eEyeTVRecordingEncryptionVersion_EncryptedWithMacAddress_get();
  public final static int recordingEncryptionVersionEncryptedWithDeviceUUID = pglueJNI.eEyeTVRecordingEncryptionVersion_EncryptedWithDeviceUUID_get();
  /**
   * EPG entry colour categories: default, series, movie, music, sport, news, children, documentary
   * and show. NumberOfItems follows the nine named entries as a count-style value, and whether it
   * equals nine depends on the values returned, not on this file.
   */
  public final static int epgStoreEntryColorDefault = pglueJNI.kEpgStoreEntryColor_Default_get();
  public final static int epgStoreEntryColorSeries = pglueJNI.kEpgStoreEntryColor_Series_get();
  public final static int epgStoreEntryColorMovie = pglueJNI.kEpgStoreEntryColor_Movie_get();
  public final static int epgStoreEntryColorMusic = pglueJNI.kEpgStoreEntryColor_Music_get();
  public final static int epgStoreEntryColorSport = pglueJNI.kEpgStoreEntryColor_Sport_get();
  public final static int epgStoreEntryColorNews = pglueJNI.kEpgStoreEntryColor_News_get();
  public final static int epgStoreEntryColorChildren = pglueJNI.kEpgStoreEntryColor_Children_get();
  public final static int epgStoreEntryColorDocumentary = pglueJNI.kEpgStoreEntryColor_Documentary_get();
  public final static int epgStoreEntryColorShow = pglueJNI.kEpgStoreEntryColor_Show_get();
  public final static int epgStoreEntryColorNumberOfItems = pglueJNI.kEpgStoreEntryColor_NumberOfItems_get();
  /**
   * Display strings for EPG attributes, covering subtitle kinds, audio kinds, video formats, and
   * live, rerun, tip and new markers. The three NoTypeAssociated strings are the fallbacks named
   * for subtitle, audio and video entries that carry no type.
   */
  public final static String epgStoreTVTVSubtitlingNoTypeAssociatedStr = pglueJNI.kEPGStoreTVTVSubtitlingNoTypeAssociatedStr_get();
  public final static String epgStoreEBUTeletextSubtitlesStr = pglueJNI.kEPGStoreEBUTeletextSubtitlesStr_get();
  public final static String epgStoreDVBNormalStr = pglueJNI.kEPGStoreDVBNormalStr_get();
  public final static String epgStoreDVBHardOfHearingStr = pglueJNI.kEPGStoreDVBHardOfHearingStr_get();
  public final static String epgStoreClosedCaptionStr = pglueJNI.kEPGStoreClosedCaptionStr_get();
  public final static String epgStoreOriginalLanguageCaptionStr = pglueJNI.kEPGStoreOriginalLanguageCaptionStr_get();
  public final static String epgStoreLocalLanguageCaptionStr = pglueJNI.kEPGStoreLocalLanguageCaptionStr_get();
  public final static String epgStoreTVTVAudioNoTypeAssociatedStr = pglueJNI.kEPGStoreTVTVAudioNoTypeAssociatedStr_get();
  public final static String epgStoreMonoDualStr = pglueJNI.kEPGStoreMonoDualStr_get();
  public final static String epgStoreStereoStr = pglueJNI.kEPGStoreStereoStr_get();
  public final static String epgStoreMultilingualMultichannelStr = pglueJNI.kEPGStoreMultilingualMultichannelStr_get();
  public final static String epgStoreSurroundSoundStr = pglueJNI.kEPGStoreSurroundSoundStr_get();
  public final static String epgStoreDolby51SoundStr = pglueJNI.kEPGStoreDolby51SoundStr_get();
  public final static String epgStoreAudioForVisuallyImpairedStr = pglueJNI.kEPGStoreAudioForVisuallyImpairedStr_get();
  public final static String epgStoreAudioForTheHardOfHearingStr = pglueJNI.kEPGStoreAudioForTheHardOfHearingStr_get();
  public final static String epgStoreMonoSingleStr = pglueJNI.kEPGStoreMonoSingleStr_get();
  public final static String epgStoreAC3Str = pglueJNI.kEPGStoreAC3Str_get();
  public final static String epgStoreDolbyDigitalStr = pglueJNI.kEPGStoreDolbyDigitalStr_get();
  public final static String epgStoreOriginalLanguageSoundStr = pglueJNI.kEPGStoreOriginalLanguageSoundStr_get();
  public final static String epgStoreTVTVVideoNoTypeAssociatedStr = pglueJNI.kEPGStoreTVTVVideoNoTypeAssociatedStr_get();
  public final static String epgStore16x9VideoFormatStr = pglueJNI.kEPGStore16x9VideoFormatStr_get();
  public final static String epgStoreHighDefinitionVideoStr = pglueJNI.kEPGStoreHighDefinitionVideoStr_get();
  public final static String epgStore30HzVerticalFrequencyStr = pglueJNI.kEPGStore30HzVerticalFrequencyStr_get();
  public final static String epgStoreLiveBroadcastStr = pglueJNI.kEPGStoreLiveBroadcastStr_get();
  public final static String epgStoreRerunStr = pglueJNI.kEPGStoreRerunStr_get();
  public final static String epgStore14x9VideoFormatStr = pglueJNI.kEPGStore14x9VideoFormatStr_get();
  public final static String epgStoreBlackAndWhiteStr = pglueJNI.kEPGStoreBlackAndWhiteStr_get();
  public final static String epgStoreVT150VideoFormatStr = pglueJNI.kEPGStoreVT150VideoFormatStr_get();
  public final static String epgStoreTipStr = pglueJNI.kEPGStoreTipStr_get();
  public final static String epgStoreNewStr = pglueJNI.kEPGStoreNewStr_get();
  /**
   * Property flags: none, readable, writable, cachable, constant, signal-dependent, info,
   * refreshable and persistent. They describe how a property selector above may be used. The
   * GetPropertyList JSON keys further down name a flags entry per property, which is where such
   * values are reported.
   */
  public final static int devicePropertyFlagsNone = pglueJNI.kCEGenericDevicePropertyFlags_None_get();
  public final static int devicePropertyFlagsReadable = pglueJNI.kCEGenericDevicePropertyFlags_Readable_get();
  public final static int devicePropertyFlagsWritable = pglueJNI.kCEGenericDevicePropertyFlags_Writable_get();
  public final static int devicePropertyFlagsCachable = pglueJNI.kCEGenericDevicePropertyFlags_Cachable_get();
  public final static int devicePropertyFlagsConstant = pglueJNI.kCEGenericDevicePropertyFlags_Constant_get();
  public final static int devicePropertyFlagsSignalDependent = pglueJNI.kCEGenericDevicePropertyFlags_SignalDependent_get();
  public final static int devicePropertyFlagsInfo = pglueJNI.kCEGenericDevicePropertyFlags_Info_get();
  public final static int devicePropertyFlagsRefreshable = pglueJNI.kCEGenericDevicePropertyFlags_Refreshable_get();
  public final static int devicePropertyFlagsPersistent = pglueJNI.kCEGenericDevicePropertyFlags_Persistent_get();
  /**
   * Property value types: unknown, scalar, double, string, JSON and other. Pick the reader for a
   * property's value by comparing its reported type with these fields.
   */
  public final static int devicePropertyTypeUnknown = pglueJNI.kCEGenericDevicePropertyType_Unknown_get();
  public final static int devicePropertyTypeScalar = pglueJNI.kCEGenericDevicePropertyType_Scalar_get();
  public final static int devicePropertyTypeDouble = pglueJNI.kCEGenericDevicePropertyType_Double_get();
  public final static int devicePropertyTypeString = pglueJNI.kCEGenericDevicePropertyType_String_get();
  public final static int devicePropertyTypeJSON = pglueJNI.kCEGenericDevicePropertyType_JSON_get();
  public final static int devicePropertyTypeOther = pglueJNI.kCEGenericDevicePropertyType_Other_get();
  /**
   * Wireless encryption codes: unknown, none, WEP, WPA and WPA2. Unknown and None are distinct
   * fields, so code treating "no encryption" must not also accept Unknown by accident.
   */
  public final static int encryptionTypeUnknown = pglueJNI.eEncryptionType_Unknown_get();
  public final static int encryptionTypeNone = pglueJNI.eEncryptionType_None_get();
  public final static int encryptionTypeWEP = pglueJNI.eEncryptionType_WEP_get();
  public final static int encryptionTypeWPA = pglueJNI.eEncryptionType_WPA_get();
  public final static int encryptionTypeWPA2 = pglueJNI.eEncryptionType_WPA2_get();
  /**
   * In-use usage codes: unknown, none, playing, recording and autotuning. Unknown and None are
   * distinct fields here as well.
   */
  public final static int inUseInformationUsageUnknown = pglueJNI.kCEGenericDeviceInUseInformationUsage_Unknown_get();
  public final static int inUseInformationUsageNone = pglueJNI.kCEGenericDeviceInUseInformationUsage_None_get();
  public final static int inUseInformationUsagePlaying = pglueJNI.kCEGenericDeviceInUseInformationUsage_Playing_get();
  public final static int inUseInformationUsageRecording = pglueJNI.kCEGenericDeviceInUseInformationUsage_Recording_get();
  public final static int inUseInformationUsageAutotuning = pglueJNI.kCEGenericDeviceInUseInformationUsage_Autotuning_get();
  /**
   * Two int switches named for ignoring old and future EIT data. They are runtime values like the
   * other switches, so their tests are never removed by javac.
   */
  public final static int ignoreOldEITs = pglueJNI.IGNORE_OLD_EITS_get();
  public final static int ignoreFutureEITs = pglueJNI.IGNORE_FUTURE_EITS_get();
  /**
   * ISDB undecided flags: none, time and duration. Whether time and duration can be combined
   * bitwise depends on the values returned; the names alone do not settle it.
   */
  public final static int isdbUndecidedFlagsNone = pglueJNI.kISDBUndecidedFlags_None_get();
  public final static int isdbUndecidedFlagsTime = pglueJNI.kISDBUndecidedFlags_Time_get();
  public final static int isdbUndecidedFlagsDuration = pglueJNI.kISDBUndecidedFlags_Duration_get();
  /**
   * A satellite download timeout named in milliseconds, fixed at initialization. Pass it to APIs
   * that take milliseconds, or pair it with TimeUnit.MILLISECONDS, so that the unit is not
   * silently reinterpreted.
   */
  public final static int satelliteDownloadTimeoutMsec = pglueJNI.SATELLITE_DOWNLOAD_TIMEOUT_MSEC_get();
  /**
   * JSON command protocol strings. The command key and commands key come first, then the error
   * code, error string and info string response keys. Each command name is followed by the keys of
   * its own parameters.
   */
  public final static String genericDeviceJSONCommand = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_get();
  public final static String genericDeviceJSONCommands = pglueJNI.CEGENERICDEVICE_JSONCOMMANDS_get();
  public final static String genericDeviceJSONParamErrorCode = pglueJNI.CEGENERICDEVICE_JSONPARAM_ERRORCODE_get();
  public final static String genericDeviceJSONParamErrorString = pglueJNI.CEGENERICDEVICE_JSONPARAM_ERRORSTRING_get();
  public final static String genericDeviceJSONParamInfoString = pglueJNI.CEGENERICDEVICE_JSONPARAM_INFOSTRING_get();
  /**
   * NOP, then the property-list command with its properties, property ID and property flags keys,
   * and the get, get-cached, set and set-cached property commands with their ID and value keys.
   * Cached and non-cached commands are separate names, so a caller picks the behaviour by choosing
   * the command string.
   */
  public final static String genericDeviceJSONCommandNOP = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_NOP_get();
  public final static String genericDeviceJSONCommandGetPropertyList = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_GETPROPERTYLIST_get();
  public final static String genericDeviceJSONCommandGetPropertyListProperties = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_GETPROPERTYLIST_PROPERTIES_get();
  public final static String genericDeviceJSONCommandGetPropertyListPropertyID = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_GETPROPERTYLIST_PROPERTY_ID_get();
  public final static String genericDeviceJSONCommandGetPropertyListPropertyFlags = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_GETPROPERTYLIST_PROPERTY_FLAGS_get();
  public final static String genericDeviceJSONCommandGetProperty = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_GETPROPERTY_get();
  public final static String genericDeviceJSONCommandGetPropertyID = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_GETPROPERTY_ID_get();
  public final static String genericDeviceJSONCommandGetPropertyValue = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_GETPROPERTY_VALUE_get();
  public final static String genericDeviceJSONCommandGetCachedProperty = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_GETCACHEDPROPERTY_get();
  public final static String genericDeviceJSONCommandGetCachedPropertyID = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_GETCACHEDPROPERTY_ID_get();
  public final static String genericDeviceJSONCommandGetCachedPropertyValue = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_GETCACHEDPROPERTY_VALUE_get();
  public final static String genericDeviceJSONCommandSetProperty = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_SETPROPERTY_get();
  public final static String genericDeviceJSONCommandSetPropertyValue = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_SETPROPERTY_VALUE_get();
  public final static String genericDeviceJSONCommandSetCachedProperty = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_SETCACHEDPROPERTY_get();
  public final static String genericDeviceJSONCommandSetCachedPropertyValue = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_SETCACHEDPROPERTY_VALUE_get();
  /**
   * GPIO get and set commands, each followed by its own pin and value keys. The get and set keys
   * come from separate getters, so building a set request with the get keys is not guaranteed to
   * work.
   */
  public final static String genericDeviceJSONCommandGetGPIO = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_GETGPIO_get();
  public final static String genericDeviceJSONParamGetGPIOPin = pglueJNI.CEGENERICDEVICE_JSONPARAM_GETGPIO_PIN_get();
  public final static String genericDeviceJSONParamGetGPIOValue = pglueJNI.CEGENERICDEVICE_JSONPARAM_GETGPIO_VALUE_get();
  public final static String genericDeviceJSONCommandSetGPIO = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_SETGPIO_get();
  public final static String genericDeviceJSONParamSetGPIOPin = pglueJNI.CEGENERICDEVICE_JSONPARAM_SETGPIO_PIN_get();
  public final static String genericDeviceJSONParamSetGPIOValue = pglueJNI.CEGENERICDEVICE_JSONPARAM_SETGPIO_VALUE_get();
  /**
   * Power and mode commands: power from battery, power from host, power off, USB mode, UART mode
   * and low-power mode. None of them has parameter keys of its own in this file.
   */
  public final static String genericDeviceJSONCommandPowerFromBattery = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_POWERFROMBATTERY_get();
  public final static String genericDeviceJSONCommandPowerFromHost = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_POWERFROMHOST_get();
  public final static String genericDeviceJSONCommandPowerOff = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_POWEROFF_get();
  public final static String genericDeviceJSONCommandUSBMode = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_USBMODE_get();
  public final static String genericDeviceJSONCommandUARTMode = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_UARTMODE_get();
  public final static String genericDeviceJSONCommandLowPowerMode = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_LOWPOWERMODE_get();
  /**
   * I2C write and read commands. Write takes address, register and value keys; read takes address,
   * register and size keys and reports under its value key.
   */
  public final static String genericDeviceJSONCommandWriteI2C = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_WRITEI2C_get();
  public final static String genericDeviceJSONCommandWriteI2CAddress = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_WRITEI2C_ADDRESS_get();
  public final static String genericDeviceJSONCommandWriteI2CRegister = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_WRITEI2C_REGISTER_get();
  public final static String genericDeviceJSONCommandWriteI2CValue = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_WRITEI2C_VALUE_get();
  public final static String genericDeviceJSONCommandReadI2C = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_READI2C_get();
  public final static String genericDeviceJSONCommandReadI2CAddress = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_READI2C_ADDRESS_get();
  public final static String genericDeviceJSONCommandReadI2CRegister = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_READI2C_REGISTER_get();
  public final static String genericDeviceJSONCommandReadI2CSize = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_READI2C_SIZE_get();
  public final static String genericDeviceJSONCommandReadI2CValue = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_READI2C_VALUE_get();
  /**
   * Extended logging with a file key, data dump with a folder key, and set and get debug variable
   * with name and value keys.
   */
  public final static String genericDeviceJSONCommandExtendedLogging = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_EXTENDEDLOGGING_get();
  public final static String genericDeviceJSONCommandExtendedLoggingFile = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_EXTENDEDLOGGING_FILE_get();
  public final static String genericDeviceJSONCommandDumpData = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_DUMPDATA_get();
  public final static String genericDeviceJSONCommandDumpDataFolder = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_DUMPDATA_FOLDER_get();
  public final static String genericDeviceJSONCommandSetDebugVariable = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_SETDEBUGVARIABLE_get();
  public final static String genericDeviceJSONCommandSetDebugVariableName = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_SETDEBUGVARIABLE_NAME_get();
  public final static String genericDeviceJSONCommandSetDebugVariableValue = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_SETDEBUGVARIABLE_VALUE_get();
  public final static String genericDeviceJSONCommandGetDebugVariable = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_GETDEBUGVARIABLE_get();
  public final static String genericDeviceJSONCommandGetDebugVariableName = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_GETDEBUGVARIABLE_NAME_get();
  public final static String genericDeviceJSONCommandGetDebugVariableValue = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_GETDEBUGVARIABLE_VALUE_get();
  /**
   * EEPROM write with address and data keys, and EEPROM read with address and size keys, reporting
   * under its data key.
   */
  public final static String genericDeviceJSONCommandWriteEEPROM = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_WRITEEEPROM_get();
  public final static String genericDeviceJSONCommandWriteEEPROMAddress = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_WRITEEEPROM_ADDRESS_get();
  public final static String genericDeviceJSONCommandWriteEEPROMData = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_WRITEEEPROM_DATA_get();
  public final static String genericDeviceJSONCommandReadEEPROM = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_READEEPROM_get();
  public final static String genericDeviceJSONCommandReadEEPROMAddress = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_READEEPROM_ADDRESS_get();
  public final static String genericDeviceJSONCommandReadEEPROMSize = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_READEEPROM_SIZE_get();
  public final static String genericDeviceJSONCommandReadEEPROMData = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_READEEPROM_DATA_get();
  /**
   * Communication dump with file and exclude-TS-data keys, and communication report with host,
   * port, file and exclude-TS-data keys. The exclude-TS-data keys of dump and report are separate
   * fields.
   */
  public final static String genericDeviceJSONCommandDumpCommunication = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_DUMPCOMMUNICATION_get();
  public final static String genericDeviceJSONCommandDumpCommunicationFile = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_DUMPCOMMUNICATION_FILE_get();
  public final static String genericDeviceJSONCommandDumpCommunicationExcludeTSData = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_DUMPCOMMUNICATION_EXCLUDE_TS_DATA_get();
  public final static String genericDeviceJSONCommandReportCommunication = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_REPORTCOMMUNICATION_get();
  public final static String genericDeviceJSONCommandReportCommunicationHost = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_REPORTCOMMUNICATION_HOST_get();
  public final static String genericDeviceJSONCommandReportCommunicationPort = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_REPORTCOMMUNICATION_PORT_get();
  public final static String genericDeviceJSONCommandReportCommunicationFile = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_REPORTCOMMUNICATION_FILE_get();
  public final static String genericDeviceJSONCommandReportCommunicationExcludeTSData = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_REPORTCOMMUNICATION_EXCLUDE_TS_DATA_get();
  /**
   * Firmware update file key, then the DAB commands: allow-transcode with an on/off key, and
   * subchannel start with its own keys.
   */
  public final static String genericDeviceJSONCommandFirmwareUpdateFile = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_FIRMWARE_UPDATE_FILE_get();
  public final static String genericDeviceJSONCommandDABAllowTranscode = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_DAB_ALLOWTRANSCODE_get();
  public final static String genericDeviceJSONCommandDABAllowTranscodeOnOff = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_DAB_ALLOWTRANSCODE_ONOFF_get();
  /**
   * Subchannel start keys: ID, type, start address, coded and uncoded rate, protection type and
   * level, table index, DSCTy, ASCTy, packet address, DG flag, FEC scheme and handle. Subchannel
   * stop takes only its ID key, so stopping needs the same ID that was used at start.
   */
  public final static String genericDeviceJSONCommandDABSubchannelStart = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_DAB_SUBCHANNEL_START_get();
  public final static String genericDeviceJSONCommandDABSubchannelStartID = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_DAB_SUBCHANNEL_START_ID_get();
  public final static String genericDeviceJSONCommandDABSubchannelStartType = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_DAB_SUBCHANNEL_START_TYPE_get();
  public final static String genericDeviceJSONCommandDABSubchannelStartStartAddress = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_DAB_SUBCHANNEL_START_STARTADDRESS_get();
  public final static String genericDeviceJSONCommandDABSubchannelStartCodeRate = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_DAB_SUBCHANNEL_START_CODEDRATE_get();
  public final static String genericDeviceJSONCommandDABSubchannelStartUncodeRate = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_DAB_SUBCHANNEL_START_UNCODEDRATE_get();
  public final static String genericDeviceJSONCommandDABSubchannelStartProtectionType = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_DAB_SUBCHANNEL_START_PROTECTIONTYPE_get();
  public final static String genericDeviceJSONCommandDABSubchannelStartProtectionLevel = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_DAB_SUBCHANNEL_START_PROTECTIONLEVEL_get();
  public final static String genericDeviceJSONCommandDABSubchannelStartTableIndex = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_DAB_SUBCHANNEL_START_TABLEINDEX_get();
  public final static String genericDeviceJSONCommandDABSubchannelStartDSCTy = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_DAB_SUBCHANNEL_START_DSCTY_get();
  public final static String genericDeviceJSONCommandDABSubchannelStartASCTy = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_DAB_SUBCHANNEL_START_ASCTY_get();
  public final static String genericDeviceJSONCommandDABSubchannelStartPacketAddress = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_DAB_SUBCHANNEL_START_PACKETADDRESS_get();
  public final static String genericDeviceJSONCommandDABSubchannelStartDGFlag = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_DAB_SUBCHANNEL_START_DGFLAG_get();
  public final static String genericDeviceJSONCommandDABSubchannelStartFECScheme = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_DAB_SUBCHANNEL_START_FECSCHEME_get();
  public final static String genericDeviceJSONCommandDABSubchannelStartHandle = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_DAB_SUBCHANNEL_START_HANDLE_get();
  public final static String genericDeviceJSONCommandDABSubchannelStop = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_DAB_SUBCHANNEL_STOP_get();
  public final static String genericDeviceJSONCommandDABSubchannelStopID = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_DAB_SUBCHANNEL_STOP_ID_get();
  /**
   * Storage download and upload, each with local-file and local-string keys, plus one remote-file
   * key shared by name between the two.
   */
  public final static String genericDeviceJSONCommandStorageDownload = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_STORAGE_DOWNLOAD_get();
  public final static String genericDeviceJSONCommandStorageDownloadLocalFile = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_STORAGE_DOWNLOAD_LOCALFILE_get();
  public final static String genericDeviceJSONCommandStorageDownloadLocalString = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_STORAGE_DOWNLOAD_LOCALSTRING_get();
  public final static String genericDeviceJSONCommandStorageUpload = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_STORAGE_UPLOAD_get();
  public final static String genericDeviceJSONCommandStorageUploadLocalFile = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_STORAGE_UPLOAD_LOCALFILE_get();
  public final static String genericDeviceJSONCommandStorageUploadLocalString = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_STORAGE_UPLOAD_LOCALSTRING_get();
  public final static String genericDeviceJSONCommandStorageRemoteFile = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_STORAGE_REMOTEFILE_get();
  /**
   * The JSON-RPC command key, which switches to the method-based protocols below.
   */
  public final static String genericDeviceJSONCommandJSONRPC = pglueJNI.CEGENERICDEVICE_JSONCOMMAND_JSONRPC_get();
  /**
   * Tombea method names: features, version, name, transcoding profiles, network configuration,
   * users, session stop, transcoding bit rate, AV parameters, LNB configuration, signal status and
   * dump. Each get method with a set counterpart is a separate string.
   */
  public final static String methodTombeaGetFeatures = pglueJNI.Method_TombeaGetFeatures_get();
  public final static String methodTombeaGetVersion = pglueJNI.Method_TombeaGetVersion_get();
  public final static String methodTombeaGetName = pglueJNI.Method_TombeaGetName_get();
  public final static String methodTombeaSetName = pglueJNI.Method_TombeaSetName_get();
  public final static String methodTombeaGetTranscodingProfiles = pglueJNI.Method_TombeaGetTranscodingProfiles_get();
  public final static String methodTombeaGetTranscodingProfile = pglueJNI.Method_TombeaGetTranscodingProfile_get();
  public final static String methodTombeaSetTranscodingProfile = pglueJNI.Method_TombeaSetTranscodingProfile_get();
  public final static String methodTombeaGetNetworkConfiguration = pglueJNI.Method_TombeaGetNetworkConfiguration_get();
  public final static String methodTombeaSetNetworkConfiguration = pglueJNI.Method_TombeaSetNetworkConfiguration_get();
  public final static String methodTombeaGetUsers = pglueJNI.Method_TombeaGetUsers_get();
  public final static String methodTombeaSetUser = pglueJNI.Method_TombeaSetUser_get();
  public final static String methodTombeaStopSession = pglueJNI.Method_TombeaStopSession_get();
  public final static String methodTombeaSetTranscodingVideoBitRate = pglueJNI.Method_TombeaSetTranscodingVideoBitRate_get();
  public final static String methodTombeaSetAVParams = pglueJNI.Method_TombeaSetAVParams_get();
  public final static String methodTombeaGetAVParams = pglueJNI.Method_TombeaGetAVParams_get();
  public final static String methodTombeaGetLNBConfiguration = pglueJNI.Method_TombeaGetLNBConfiguration_get();
  public final static String methodTombeaSetLNBConfiguration = pglueJNI.Method_TombeaSetLNBConfiguration_get();
  public final static String methodTombeaGetSignalStatus = pglueJNI.Method_TombeaGetSignalStatus_get();
  public final static String methodTombeaSetDump = pglueJNI.Method_TombeaSetDump_get();
  /**
   * Tombea request and response keys: the unknown placeholder, params, method, and the response
   * result, error and ID. These Tombea keys come from their own getters, separate from the
   * unprefixed keys of the Toma protocol further down, so use the set that matches the method
   * family being called.
   */
  public final static String valueTombeaUnknown = pglueJNI.Value_Tombea_Unknown_get();
  public final static String paramTombeaParams = pglueJNI.Param_Tombea_Params_get();
  public final static String paramTombeaMethod = pglueJNI.Param_Tombea_Method_get();
  public final static String paramTombeaResponseResult = pglueJNI.Param_Tombea_Response_Result_get();
  public final static String paramTombeaResponseError = pglueJNI.Param_Tombea_Response_Error_get();
  public final static String paramTombeaResponseID = pglueJNI.Param_Tombea_Response_Id_get();
  /**
   * Tombea version sub-keys: major, minor, minor2, state, revision, build, board and board ID,
   * then API, boot loader and boot loader state.
   */
  public final static String paramTombeaVersion = pglueJNI.Param_Tombea_Version_get();
  public final static String paramTombeaVersionMajor = pglueJNI.Param_Tombea_Version_Major_get();
  public final static String paramTombeaVersionMinor = pglueJNI.Param_Tombea_Version_Minor_get();
  public final static String paramTombeaVersionMinor2 = pglueJNI.Param_Tombea_Version_Minor2_get();
  public final static String paramTombeaVersionState = pglueJNI.Param_Tombea_Version_State_get();
  public final static String paramTombeaVersionRevision = pglueJNI.Param_Tombea_Version_Revision_get();
  public final static String paramTombeaVersionBuild = pglueJNI.Param_Tombea_Version_Build_get();
  public final static String paramTombeaVersionBoard = pglueJNI.Param_Tombea_Version_Board_get();
  public final static String paramTombeaVersionBoardID = pglueJNI.Param_Tombea_Version_BoardID_get();
  public final static String paramTombeaAPI = pglueJNI.Param_Tombea_API_get();
  public final static String paramTombeaUboot = pglueJNI.Param_Tombea_Uboot_get();
  public final static String paramTombeaUbootState = pglueJNI.Param_Tombea_Uboot_State_get();
  /**
   * Tombea feature keys: change name, transcoding, get users, session ID in HTTP, Quattro LNB and
   * Unicable. A feature check reads the key under the features object rather than a top-level key.
   */
  public final static String paramTombeaFeatures = pglueJNI.Param_Tombea_Features_get();
  public final static String paramTombeaFeaturesCanChangeName = pglueJNI.Param_Tombea_Features_CanChangeName_get();
  public final static String paramTombeaFeaturesTranscoding = pglueJNI.Param_Tombea_Features_Transcoding_get();
  public final static String paramTombeaFeaturesGetUsers = pglueJNI.Param_Tombea_Features_GetUsers_get();
  public final static String paramTombeaFeaturesHTTPCanContainSessionID = pglueJNI.Param_Tombea_Features_HTTPCanContainSessionID_get();
  public final static String paramTombeaFeaturesQuattroLNB = pglueJNI.Param_Tombea_Features_QuattroLNB_get();
  public final static String paramTombeaFeaturesUnicable = pglueJNI.Param_Tombea_Features_Unicable_get();
  /**
   * Tombea session, name, profile and device-index keys, then the network keys. Static and DHCP
   * are separate configuration value strings, so a configuration is one or the other.
   */
  public final static String paramTombeaSessionID = pglueJNI.Param_Tombea_SessionID_get();
  public final static String paramTombeaName = pglueJNI.Param_Tombea_Name_get();
  public final static String paramTombeaProfileNames = pglueJNI.Param_Tombea_ProfileNames_get();
  public final static String paramTombeaProfileName = pglueJNI.Param_Tombea_ProfileName_get();
  public final static String paramTombeaProfileData = pglueJNI.Param_Tombea_ProfileData_get();
  public final static String paramTombeaDeviceIndex = pglueJNI.Param_Tombea_DeviceIndex_get();
  public final static String paramTombeaNetwork = pglueJNI.Param_Tombea_Network_get();
  public final static String paramTombeaNetworkConfiguration = pglueJNI.Param_Tombea_NetworkConfiguration_get();
  public final static String paramTombeaIPAddress = pglueJNI.Param_Tombea_IPAddress_get();
  public final static String paramTombeaGatewayAddress = pglueJNI.Param_Tombea_GatewayAddress_get();
  public final static String paramTombeaNetworkMask = pglueJNI.Param_Tombea_NetworkMask_get();
  public final static String paramTombeaNameserver1Address = pglueJNI.Param_Tombea_Nameserver1Address_get();
  public final static String paramTombeaNameserver2Address = pglueJNI.Param_Tombea_Nameserver2Address_get();
  public final static String paramTombeaNetworkConfigurationStatic = pglueJNI.Param_Tombea_NetworkConfiguration_Static_get();
  public final static String paramTombeaNetworkConfigurationDHCP = pglueJNI.Param_Tombea_NetworkConfiguration_DHCP_get();
  public final static String paramTombeaHostName = pglueJNI.Param_Tombea_HostName_get();
  /**
   * Tombea user keys: users, frontend, MAC address, user name, machine name and application name,
   * followed by video bit rate and AV parameters.
   */
  public final static String paramTombeaUsers = pglueJNI.Param_Tombea_Users_get();
  public final static String paramTombeaFrontend = pglueJNI.Param_Tombea_Frontend_get();
  public final static String paramTombeaMACAddress = pglueJNI.Param_Tombea_MACAddress_get();
  public final static String paramTombeaUserName = pglueJNI.Param_Tombea_UserName_get();
  public final static String paramTombeaMachineName = pglueJNI.Param_Tombea_MachineName_get();
  public final static String paramTombeaApplicationName = pglueJNI.Param_Tombea_ApplicationName_get();
  public final static String paramTombeaVideoBitRate = pglueJNI.Param_Tombea_VideoBitRate_get();
  public final static String paramTombeaAVParams = pglueJNI.Param_Tombea_AVParams_get();
  /**
   * Tombea LNB configuration keys. The mode takes one of the unconnected, quad, Quattro and
   * Unicable strings. The Unicable mode uses the user-band index and frequency keys, while the LOF
   * low, LOF high and switch frequencies are in kHz by their names.
   */
  public final static String paramTombeaLNBConfiguration = pglueJNI.Param_Tombea_LNB_Configuration_get();
  public final static String paramTombeaLNBConfigurationMode = pglueJNI.Param_Tombea_LNB_Configuration_Mode_get();
  public final static String paramTombeaLNBConfigurationModeUnconnected = pglueJNI.Param_Tombea_LNB_Configuration_Mode_Unconnected_get();
  public final static String paramTombeaLNBConfigurationModeQuad = pglueJNI.Param_Tombea_LNB_Configuration_Mode_Quad_get();
  public final static String paramTombeaLNBConfigurationModeQuattro = pglueJNI.Param_Tombea_LNB_Configuration_Mode_Quattro_get();
  public final static String paramTombeaLNBConfigurationModeUnicable = pglueJNI.Param_Tombea_LNB_Configuration_Mode_Unicable_get();
  public final static String paramTombeaLNBConfigurationUnicableUserBandIndex = pglueJNI.Param_Tombea_LNB_Configuration_Unicable_UserBandIndex_get();
  public final static String paramTombeaLNBConfigurationUnicableFrequencyKhz = pglueJNI.Param_Tombea_LNB_Configuration_Unicable_FrequencyKhz_get();
  public final static String paramTombeaLNBConfigurationLofLowFrequencyKhz = pglueJNI.Param_Tombea_LNB_Configuration_LofLowFrequencyKhz_get();
  public final static String paramTombeaLNBConfigurationLofHighFrequencyKhz = pglueJNI.Param_Tombea_LNB_Configuration_LofHighFrequencyKhz_get();
  public final static String paramTombeaLNBConfigurationSwitchFrequencyKhz = pglueJNI.Param_Tombea_LNB_Configuration_SwitchFrequencyKhz_get();
  /**
   * Tombea signal-status keys: frontend, locked, quality, strength, frequency and bandwidth in
   * MHz, inversion, symbol rate, modulation system and type, polarization, roll-off, pilots, FEC,
   * transmission mode, guard interval, PLP, T2 ID, SM and PIDs. Here frequency and bandwidth are
   * named in MHz, while the device selectors and tune-locator keys use kHz, so convert when moving
   * values between them.
   */
  public final static String paramTombeaSignalStatus = pglueJNI.Param_Tombea_SignalStatus_get();
  public final static String paramTombeaSignalStatusFrontend = pglueJNI.Param_Tombea_SignalStatus_Frontend_get();
  public final static String paramTombeaSignalStatusLocked = pglueJNI.Param_Tombea_SignalStatus_Locked_get();
  public final static String paramTombeaSignalStatusQuality = pglueJNI.Param_Tombea_SignalStatus_Quality_get();
  public final static String paramTombeaSignalStatusStrength = pglueJNI.Param_Tombea_SignalStatus_Strength_get();
  public final static String paramTombeaSignalStatusFrequencyMhz = pglueJNI.Param_Tombea_SignalStatus_FrequencyMhz_get();
  public final static String paramTombeaSignalStatusBandwidthMhz = pglueJNI.Param_Tombea_SignalStatus_BandwidthMhz_get();
  public final static String paramTombeaSignalStatusInversion = pglueJNI.Param_Tombea_SignalStatus_Inversion_get();
  public final static String paramTombeaSignalStatusSymbolRateKs = pglueJNI.Param_Tombea_SignalStatus_SymbolRateKs_get();
  public final static String paramTombeaSignalStatusModulationSystem = pglueJNI.Param_Tombea_SignalStatus_ModulationSystem_get();
  public final static String paramTombeaSignalStatusModulationType = pglueJNI.Param_Tombea_SignalStatus_ModulationType_get();
  public final static String paramTombeaSignalStatusPolarization = pglueJNI.Param_Tombea_SignalStatus_Polarization_get();
  public final static String paramTombeaSignalStatusRollOff = pglueJNI.Param_Tombea_SignalStatus_RollOff_get();
  public final static String paramTombeaSignalStatusPilots = pglueJNI.Param_Tombea_SignalStatus_Pilots_get();
  public final static String paramTombeaSignalStatusFec = pglueJNI.Param_Tombea_SignalStatus_Fec_get();
  public final static String paramTombeaSignalStatusTransmissionMode = pglueJNI.Param_Tombea_SignalStatus_TransmissionMode_get();
  public final static String paramTombeaSignalStatusGuardInterval = pglueJNI.Param_Tombea_SignalStatus_GuardInterval_get();
  public final static String paramTombeaSignalStatusPlp = pglueJNI.Param_Tombea_SignalStatus_Plp_get();
  public final static String paramTombeaSignalStatusT2id = pglueJNI.Param_Tombea_SignalStatus_T2id_get();
  public final static String paramTombeaSignalStatusSm = pglueJNI.Param_Tombea_SignalStatus_Sm_get();
  public final static String paramTombeaSignalStatusPIDs = pglueJNI.Param_Tombea_SignalStatus_PIDs_get();
  /**
   * Tombea dump switches for RTSP, HTTP, JSON-RPC and video read, used with the set-dump method.
   */
  public final static String paramTombeaDumpRTSP = pglueJNI.Param_Tombea_DumpRTSP_get();
  public final static String paramTombeaDumpHTTP = pglueJNI.Param_Tombea_DumpHTTP_get();
  public final static String paramTombeaDumpJSONRPC = pglueJNI.Param_Tombea_DumpJSONRPC_get();
  public final static String paramTombeaDumpVideoRead = pglueJNI.Param_Tombea_DumpVideoRead_get();
  /**
   * Toma method names: device information, network configuration, device name and country, then
   * tuner information.
   */
  public final static String methodTomaGetDeviceInformation = pglueJNI.Method_TomaGetDeviceInformation_get();
  public final static String methodTomaSetNetworkConfiguration = pglueJNI.Method_TomaSetNetworkConfiguration_get();
  public final static String methodTomaSetDeviceName = pglueJNI.Method_TomaSetDeviceName_get();
  public final static String methodTomaSetCountry = pglueJNI.Method_TomaSetCountry_get();
  public final static String methodTomaGetTunerInformation = pglueJNI.Method_TomaGetTunerInformation_get();
  /**
   * RetainTuner, ContinueRetainTuner and ReleaseTuner are named as a sequence. Any order the
   * receiving side expects is not enforced by these strings.
   */
  public final static String methodTomaRetainTuner = pglueJNI.Method_TomaRetainTuner_get();
  public final static String methodTomaContinueRetainTuner = pglueJNI.Method_TomaContinueRetainTuner_get();
  public final static String methodTomaReleaseTuner = pglueJNI.Method_TomaReleaseTuner_get();
  public final static String methodTomaSetUserInformation = pglueJNI.Method_TomaSetUserInformation_get();
  public final static String methodTomaSetLNBConfiguration = pglueJNI.Method_TomaSetLNBConfiguration_get();
  public final static String methodTomaGetLNBConfiguration = pglueJNI.Method_TomaGetLNBConfiguration_get();
  /**
   * Tuning methods: tune, tune request, tune request by name, set LNB, blind scan start, continue
   * and stop, tuner status, service ID, cached service PIDs, set and get PIDs, and filter
   * information.
   */
  public final static String methodTomaTune = pglueJNI.Method_TomaTune_get();
  public final static String methodTomaTunerequest = pglueJNI.Method_TomaTunerequest_get();
  public final static String methodTomaGetTunerequestForName = pglueJNI.Method_TomaGetTunerequestForName_get();
  public final static String methodTomaSetLNB = pglueJNI.Method_TomaSetLNB_get();
  public final static String methodTomaStartBlindScan = pglueJNI.Method_TomaStartBlindScan_get();
  public final static String methodTomaContinueBlindScan = pglueJNI.Method_TomaContinueBlindScan_get();
  public final static String methodTomaStopBlindScan = pglueJNI.Method_TomaStopBlindScan_get();
  public final static String methodTomaGetTunerStatus = pglueJNI.Method_TomaGetTunerStatus_get();
  public final static String methodTomaSetServiceID = pglueJNI.Method_TomaSetServiceID_get();
  public final static String methodTomaSetCachedServicePIDs = pglueJNI.Method_TomaSetCachedServicePIDs_get();
  public final static String methodTomaSetPIDs = pglueJNI.Method_TomaSetPIDs_get();
  public final static String methodTomaGetPIDs = pglueJNI.Method_TomaGetPIDs_get();
  public final static String methodTomaGetFilterInformation = pglueJNI.Method_TomaGetFilterInformation_get();
  /**
   * Unicable blind scan and list scan, frontend switching, tune-locator, system settings, channel
   * database, favourites, reload and clean database.
   */
  public final static String methodTomaUnicableBlindscan = pglueJNI.Method_TomaUnicableBlindscan_get();
  public final static String methodTomaUnicableListscan = pglueJNI.Method_TomaUnicableListscan_get();
  public final static String methodTomaSwitchFrontend = pglueJNI.Method_TomaSwitchFrontend_get();
  public final static String methodTomaTunelocator = pglueJNI.Method_TomaTunelocator_get();
  public final static String methodTomaSetSystemSettings = pglueJNI.Method_TomaSetSystemSettings_get();
  public final static String methodTomaGetSystemSettings = pglueJNI.Method_TomaGetSystemSettings_get();
  public final static String methodTomaSetChannelDatabase = pglueJNI.Method_TomaSetChannelDatabase_get();
  public final static String methodTomaGetChannelDatabase = pglueJNI.Method_TomaGetChannelDatabase_get();
  public final static String methodTomaGetChannelDatabaseInfo = pglueJNI.Method_TomaGetChannelDatabaseInfo_get();
  public final static String methodTomaSetFavourites = pglueJNI.Method_TomaSetFavourites_get();
  public final static String methodTomaGetFavourites = pglueJNI.Method_TomaGetFavourites_get();
  public final static String methodTomaGetFavouritesInfo = pglueJNI.Method_TomaGetFavouritesInfo_get();
  public final static String methodTomaReloadDatabase = pglueJNI.Method_TomaReloadDatabase_get();
  public final static String methodTomaCleanDatabase = pglueJNI.Method_TomaCleanDatabase_get();
  /**
   * Satellite scan start, stop and status; RTP start and stop; transcoding start and stop. Every
   * start has its own stop name.
   */
  public final static String methodTomaStartSatelliteScan = pglueJNI.Method_TomaStartSatelliteScan_get();
  public final static String methodTomaStopSatelliteScan = pglueJNI.Method_TomaStopSatelliteScan_get();
  public final static String methodTomaGetSatelliteScanStatus = pglueJNI.Method_TomaGetSatelliteScanStatus_get();
  public final static String methodTomaStartRTP = pglueJNI.Method_TomaStartRTP_get();
  public final static String methodTomaStopRTP = pglueJNI.Method_TomaStopRTP_get();
  public final static String methodTomaStartTranscoding = pglueJNI.Method_TomaStartTranscoding_get();
  public final static String methodTomaStopTranscoding = pglueJNI.Method_TomaStopTranscoding_get();
  /**
   * PIN methods: set, get, check and change, followed by suspend and resume, GPIO, LEDs and test.
   */
  public final static String methodTomaSetPIN = pglueJNI.Method_TomaSetPIN_get();
  public final static String methodTomaGetPIN = pglueJNI.Method_TomaGetPIN_get();
  public final static String methodTomaCheckPIN = pglueJNI.Method_TomaCheckPIN_get();
  public final static String methodTomaChangePIN = pglueJNI.Method_TomaChangePIN_get();
  public final static String methodTomaSuspend = pglueJNI.Method_TomaSuspend_get();
  public final static String methodTomaResume = pglueJNI.Method_TomaResume_get();
  public final static String methodTomaSetGPIO = pglueJNI.Method_TomaSetGPIO_get();
  public final static String methodTomaGetGPIO = pglueJNI.Method_TomaGetGPIO_get();
  public final static String methodTomaSetLEDs = pglueJNI.Method_TomaSetLEDs_get();
  public final static String methodTomaTest = pglueJNI.Method_TomaTest_get();
  /**
   * Bridge, CI status, menu open and close, answer and low-level CI, then the channel methods.
   */
  public final static String methodTomaSatIpHttpBridge = pglueJNI.Method_TomaSatIpHttpBridge_get();
  public final static String methodTomaGetStatusCI = pglueJNI.Method_TomaGetStatusCI_get();
  public final static String methodTomaOpenMenuCI = pglueJNI.Method_TomaOpenMenuCI_get();
  public final static String methodTomaCloseMenuCI = pglueJNI.Method_TomaCloseMenuCI_get();
  public final static String methodTomaAnswerCI = pglueJNI.Method_TomaAnswerCI_get();
  public final static String methodTomaUseLowLevelCI = pglueJNI.Method_TomaUseLowLevelCI_get();
  public final static String methodTomaSetChannels = pglueJNI.Method_TomaSetChannels_get();
  public final static String methodTomaGetChannels = pglueJNI.Method_TomaGetChannels_get();
  public final static String methodTomaGetChannelInformation = pglueJNI.Method_TomaGetChannelInformation_get();
  /**
   * Toma request keys: the unknown placeholder, params, method, tuner index, tuner token, name,
   * country, language, response error and response ID.
   */
  public final static String valueUnknown = pglueJNI.Value_Unknown_get();
  public final static String paramParams = pglueJNI.Param_Params_get();
  public final static String paramMethod = pglueJNI.Param_Method_get();
  public final static String paramTunerIndex = pglueJNI.Param_TunerIndex_get();
  public final static String paramTunerToken = pglueJNI.Param_TunerToken_get();
  public final static String paramName = pglueJNI.Param_Name_get();
  public final static String paramCountry = pglueJNI.Param_Country_get();
  public final static String paramLanguage = pglueJNI.Param_Language_get();
  public final static String paramResponseError = pglueJNI.Param_Response_Error_get();
  public final static String paramResponseID = pglueJNI.Param_Response_Id_get();
  /**
   * Steal, PIN, old PIN, new PIN and URI keys. These are key names only; no PIN value is kept in
   * this file.
   */
  public final static String paramSteal = pglueJNI.Param_Steal_get();
  public final static String paramPIN = pglueJNI.Param_PIN_get();
  public final static String paramOldPIN = pglueJNI.Param_oldPIN_get();
  public final static String paramNewPIN = pglueJNI.Param_newPIN_get();
  public final static String paramUri = pglueJNI.Param_Uri_get();
  /**
   * Device information keys: MAC, software, hardware and API versions each with a text form,
   * serial number, product name, selected and available countries, network info, tuner count,
   * suspended flag, control and speed-test ports, and USB status.
   */
  public final static String paramMACAddress = pglueJNI.Param_MACAddress_get();
  public final static String paramSoftwareVersion = pglueJNI.Param_SoftwareVersion_get();
  public final static String paramSoftwareVersionText = pglueJNI.Param_SoftwareVersionText_get();
  public final static String paramHardwareVersion = pglueJNI.Param_HardwareVersion_get();
  public final static String paramHardwareVersionText = pglueJNI.Param_HardwareVersionText_get();
  public final static String paramAPIVersion = pglueJNI.Param_APIVersion_get();
  public final static String paramAPIVersionText = pglueJNI.Param_APIVersionText_get();
  public final static String paramSerialNumber = pglueJNI.Param_SerialNumber_get();
  public final static String paramProductName = pglueJNI.Param_ProductName_get();
  public final static String paramSelectedCountry = pglueJNI.Param_SelectedCountry_get();
  public final static String paramAvailableCountries = pglueJNI.Param_AvailableCountries_get();
  public final static String paramNetworkInformation = pglueJNI.Param_NetworkInformation_get();
  public final static String paramNumberOfTuners = pglueJNI.Param_NumberOfTuners_get();
  public final static String paramIsSuspended = pglueJNI.Param_IsSuspended_get();
  public final static String paramControlPort = pglueJNI.Param_ControlPort_get();
  public final static String paramSpeedTestPort = pglueJNI.Param_SpeedTestPort_get();
  public final static String paramUSBInitializedStatus = pglueJNI.Param_USBInitializedStatus_get();
  /**
   * Network configuration keys: configuration, mask, IP, gateway and two name servers. They are
   * separate from the Tombea network keys, even where the words match.
   */
  public final static String paramNetworkConfiguration = pglueJNI.Param_NetworkConfiguration_get();
  public final static String paramNetworkMask = pglueJNI.Param_NetworkMask_get();
  public final static String paramIPAddress = pglueJNI.Param_IPAddress_get();
  public final static String paramGatewayAddress = pglueJNI.Param_GatewayAddress_get();
  public final static String paramNameserver1Address = pglueJNI.Param_Nameserver1Address_get();
  public final static String paramNameserver2Address = pglueJNI.Param_Nameserver2Address_get();
  /**
   * DiSEqC mode, LNB list, orbital position, LOF1, LOF2 and switching frequency keys.
   */
  public final static String paramDiseqCMode = pglueJNI.Param_DiseqCMode_get();
  public final static String paramLNBs = pglueJNI.Param_LNBs_get();
  public final static String paramOrbitalPosition = pglueJNI.Param_OrbitalPosition_get();
  public final static String paramLOF1 = pglueJNI.Param_LOF1_get();
  public final static String paramLOF2 = pglueJNI.Param_LOF2_get();
  public final static String paramSwitchingFrequency = pglueJNI.Param_SwitchingFrequency_get();
  /**
   * Device and user naming keys, then usage, tuner retained flag, tuner status, streaming port,
   * channel name, supported system types and CI presence.
   */
  public final static String paramDeviceName = pglueJNI.Param_DeviceName_get();
  public final static String paramDeviceBonjourName = pglueJNI.Param_DeviceBonjourName_get();
  public final static String paramUserInformation = pglueJNI.Param_UserInformation_get();
  public final static String paramUserName = pglueJNI.Param_UserName_get();
  public final static String paramMachineName = pglueJNI.Param_MachineName_get();
  public final static String paramUserApplication = pglueJNI.Param_UserApplication_get();
  public final static String paramUsage = pglueJNI.Param_Usage_get();
  public final static String paramTunerIsRetained = pglueJNI.Param_TunerIsRetained_get();
  public final static String paramTunerStatus = pglueJNI.Param_TunerStatus_get();
  public final static String paramTunerStreamingPort = pglueJNI.Param_TunerStreamingPort_get();
  public final static String paramChannelName = pglueJNI.Param_ChannelName_get();
  public final static String paramSystemTypesSupported = pglueJNI.Param_SystemTypesSupported_get();
  public final static String paramHasCI = pglueJNI.Param_HasCI_get();
  /**
   * Tuning keys: system type, lock, frequency, bandwidth, modulation, FEC, DVB-S2, symbol rate,
   * voltage, position, tone, burst, inversion, roll-off and pilot.
   */
  public final static String paramSystemType = pglueJNI.Param_SystemType_get();
  public final static String paramTunerLocked = pglueJNI.Param_TunerLocked_get();
  public final static String paramFrequency = pglueJNI.Param_Frequency_get();
  public final static String paramBandwidth = pglueJNI.Param_Bandwidth_get();
  public final static String paramModulation = pglueJNI.Param_Modulation_get();
  public final static String paramFEC = pglueJNI.Param_FEC_get();
  public final static String paramDVBS2 = pglueJNI.Param_DVBS2_get();
  public final static String paramSymbolRate = pglueJNI.Param_SymbolRate_get();
  public final static String paramVoltage = pglueJNI.Param_Voltage_get();
  public final static String paramPosition = pglueJNI.Param_Position_get();
  public final static String paramTone = pglueJNI.Param_Tone_get();
  public final static String paramBurst = pglueJNI.Param_Burst_get();
  public final static String paramInversion = pglueJNI.Param_Inversion_get();
  public final static String paramRollOff = pglueJNI.Param_RollOff_get();
  public final static String paramPilot = pglueJNI.Param_Pilot_get();
  /**
   * Signal keys: quality, strength, CBER, VBER and antenna error, then service ID, channel number,
   * all PMTs, full TS, wait timeout, PIDs, cached PIDs, a single PID and its type.
   */
  public final static String paramSignalQuality = pglueJNI.Param_SignalQuality_get();
  public final static String paramSignalStrength = pglueJNI.Param_SignalStrength_get();
  public final static String paramCBER = pglueJNI.Param_CBER_get();
  public final static String paramVBER = pglueJNI.Param_VBER_get();
  public final static String paramAntennaError = pglueJNI.Param_AntennaError_get();
  public final static String paramServiceID = pglueJNI.Param_ServiceID_get();
  public final static String paramChannelNumber = pglueJNI.Param_ChannelNumber_get();
  public final static String paramAllPMTs = pglueJNI.Param_AllPMTs_get();
  public final static String paramFullTS = pglueJNI.Param_FullTS_get();
  public final static String paramTunerWaitTimeout = pglueJNI.Param_TunerWaitTimeout_get();
  public final static String paramPIDs = pglueJNI.Param_PIDs_get();
  public final static String paramCachedPIDs = pglueJNI.Param_CachedPIDs_get();
  public final static String paramPID = pglueJNI.Param_PID_get();
  public final static String paramPIDType = pglueJNI.Param_PIDType_get();
  /**
   * Channel list version, creation time and list. Then the stream statistics keys: active streams,
   * kilobytes read and transferred, RTP kilobytes, packets lost and buffer load.
   */
  public final static String paramChannelListVersion = pglueJNI.Param_ChannelListVersion_get();
  public final static String paramChannelListCreationTime = pglueJNI.Param_ChannelListCreationTime_get();
  public final static String paramChannelList = pglueJNI.Param_ChannelList_get();
  public final static String paramActiveStreams = pglueJNI.Param_ActiveStreams_get();
  public final static String paramKBytesRead = pglueJNI.Param_KBytesRead_get();
  public final static String paramKBytesTransferred = pglueJNI.Param_KBytesTransferred_get();
  public final static String paramKBytesTransferredRTP = pglueJNI.Param_KBytesTransferredRTP_get();
  public final static String paramPacketsLostCount = pglueJNI.Param_PacketsLostCount_get();
  public final static String paramBufferLoad = pglueJNI.Param_BufferLoad_get();
  /**
   * RTP server and client port and IP, and block size, followed by the GPIO number and value and
   * the green and yellow LED keys.
   */
  public final static String paramRTPServerPort = pglueJNI.Param_RTPServerPort_get();
  public final static String paramRTPServerIP = pglueJNI.Param_RTPServerIP_get();
  public final static String paramRTPClientPort = pglueJNI.Param_RTPClientPort_get();
  public final static String paramRTPClientIP = pglueJNI.Param_RTPClientIP_get();
  public final static String paramRTPBlockSize = pglueJNI.Param_RTPBlockSize_get();
  public final static String paramGPIONum = pglueJNI.Param_GPIONum_get();
  public final static String paramGPIOVal = pglueJNI.Param_GPIOVal_get();
  public final static String paramLEDGreen = pglueJNI.Param_LEDGreen_get();
  public final static String paramLEDYellow = pglueJNI.Param_LEDYellow_get();
  /**
   * Keys for the PIN check and PIN change results.
   */
  public final static String paramPINIsCorrect = pglueJNI.Param_PINIsCorrect_get();
  public final static String paramNewPINIsValid = pglueJNI.Param_NewPINIsValid_get();
  /**
   * System type strings: unknown, DVB-T, DVB-S, DVB-C, ATSC, QAM and ISDB-T. Compare a reported
   * type with equals() against these fields.
   */
  public final static String systemTypeUnknown = pglueJNI.SystemType_Unknown_get();
  public final static String systemTypeDVBT = pglueJNI.SystemType_DVBT_get();
  public final static String systemTypeDVBS = pglueJNI.SystemType_DVBS_get();
  public final static String systemTypeDVBC = pglueJNI.SystemType_DVBC_get();
  public final static String systemTypeATSC = pglueJNI.SystemType_ATSC_get();
  public final static String systemTypeQAM = pglueJNI.SystemType_QAM_get();
  public final static String systemTypeISDBT = pglueJNI.SystemType_ISDBT_get();
  /**
   * Modulation strings. The tune-locator modulation strings further down come from other getters
   * and include values not listed here, so do not mix the two families unless their texts are
   * checked to be equal.
   */
  public final static String modulationUnknown = pglueJNI.Modulation_Unknown_get();
  public final static String modulationQPSK = pglueJNI.Modulation_QPSK_get();
  public final static String modulationDQPSK = pglueJNI.Modulation_DQPSK_get();
  public final static String modulationQAM = pglueJNI.Modulation_QAM_get();
  public final static String modulationQAM16 = pglueJNI.Modulation_QAM16_get();
  public final static String modulationQAM32 = pglueJNI.Modulation_QAM32_get();
  public final static String modulationQAM64 = pglueJNI.Modulation_QAM64_get();
  public final static String modulationQAM128 = pglueJNI.Modulation_QAM128_get();
  public final static String modulationQAM256 = pglueJNI.Modulation_QAM256_get();
  public final static String modulation8VSB = pglueJNI.Modulation_8VSB_get();
  public final static String modulation16VSB = pglueJNI.Modulation_16VSB_get();
  public final static String modulation8PSK = pglueJNI.Modulation_8PSK_get();
  public final static String modulation16PSK = pglueJNI.Modulation_16PSK_get();
  public final static String modulation32PSK = pglueJNI.Modulation_32PSK_get();
  /**
   * Inner FEC rate strings from 1/2 to 9/10, with unknown first. The tune-locator keys carry FEC
   * as separate numerator and denominator keys instead.
   */
  public final static String fecInnerUnknown = pglueJNI.FECInner_Unknown_get();
  public final static String fecInner1_2 = pglueJNI.FECInner_1_2_get();
  public final static String fecInner2_3 = pglueJNI.FECInner_2_3_get();
  public final static String fecInner3_4 = pglueJNI.FECInner_3_4_get();
  public final static String fecInner3_5 = pglueJNI.FECInner_3_5_get();
  public final static String fecInner4_5 = pglueJNI.FECInner_4_5_get();
  public final static String fecInner5_6 = pglueJNI.FECInner_5_6_get();
  public final static String fecInner5_11 = pglueJNI.FECInner_5_11_get();
  public final static String fecInner6_7 = pglueJNI.FECInner_6_7_get();
  public final static String fecInner7_8 = pglueJNI.FECInner_7_8_get();
  public final static String fecInner8_9 = pglueJNI.FECInner_8_9_get();
  public final static String fecInner9_10 = pglueJNI.FECInner_9_10_get();
  /**
   * Polarization strings: vertical, horizontal, circular left and circular right. They are
   * separate from the tune-locator polarization strings.
   */
  public final static String polarizationVertical = pglueJNI.Polarization_Vertical_get();
  public final static String polarizationHorizontal = pglueJNI.Polarization_Horizontal_get();
  public final static String polarizationCircularLeft = pglueJNI.Polarization_CircularLeft_get();
  public final static String polarizationCircularRight = pglueJNI.Polarization_CircularRight_get();
  /**
   * Delivery-system strings for DVB-S and DVB-S2, then the blind-scan start and end frequency keys
   * in kHz.
   */
  public final static String deliverySystemDVBS = pglueJNI.DeliverySystem_DVBS_get();
  public final static String deliverySystemDVBS2 = pglueJNI.DeliverySystem_DVBS2_get();
  public final static String blindScanStartFrequencyKHz = pglueJNI.BlindScan_StartFrequencyKHz_get();
  public final static String blindScanEndFrequencyKHz = pglueJNI.BlindScan_EndFrequencyKHz_get();
  /**
   * Unicable blind-scan keys: start and stop frequency in kHz, UBx signal switch and found
   * frequencies. Unicable list-scan keys: the list of frequencies to scan in kHz, the same switch,
   * and found frequencies. The two found-frequencies keys are distinct fields.
   */
  public final static String paramUnicableBlindscanStartFrequencyKHz = pglueJNI.Param_Unicable_Blindscan_StartFrequencyKHz_get();
  public final static String paramUnicableBlindscanStopFrequencyKHz = pglueJNI.Param_Unicable_Blindscan_StopFrequencyKHz_get();
  public final static String paramUnicableBlindscanSendUBxSignalOn = pglueJNI.Param_Unicable_Blindscan_SendUBxSignalOn_get();
  public final static String paramUnicableBlindscanFoundFrequencies = pglueJNI.Param_Unicable_Blindscan_FoundFrequencies_get();
  public final static String paramUnicableListscanScanFrequenciesKHz = pglueJNI.Param_Unicable_Listscan_ScanFrequenciesKHz_get();
  public final static String paramUnicableListscanSendUBxSignalOn = pglueJNI.Param_Unicable_Listscan_SendUBxSignalOn_get();
  public final static String paramUnicableListscanFoundFrequencies = pglueJNI.Param_Unicable_Listscan_FoundFrequencies_get();
  /**
   * DiSEqC mode strings: none, mini and 1.0. These are the plain-protocol values; the tune-locator
   * DiSEqC modes below add combined, Unicable and Quattro forms.
   */
  public final static String diseqCNone = pglueJNI.DiseqC_None_get();
  public final static String diseqCMini = pglueJNI.DiseqC_Mini_get();
  public final static String diseqC10 = pglueJNI.DiseqC_10_get();
  /**
   * Channel database, tune requests, locators and tuning spaces keys.
   */
  public final static String paramChannelDatabase = pglueJNI.Param_ChannelDatabase_get();
  public final static String paramTunerequests = pglueJNI.Param_Tunerequests_get();
  public final static String paramLocators = pglueJNI.Param_Locators_get();
  public final static String paramTuningspaces = pglueJNI.Param_Tuningspaces_get();
  /**
   * Version-info mask and shift values in pairs: major, minor, minor2, stage, stage number and
   * build. Each mask belongs with the shift of the same name. Whether a field is taken by masking
   * before shifting or after depends on the values returned, so check them before writing the
   * extraction.
   */
  public final static int versionInfoMajorMask = pglueJNI.VersionInfo_Major_Mask_get();
  public final static int versionInfoMajorShift = pglueJNI.VersionInfo_Major_Shift_get();
  public final static int versionInfoMinorMask = pglueJNI.VersionInfo_Minor_Mask_get();
  public final static int versionInfoMinorShift = pglueJNI.VersionInfo_Minor_Shift_get();
  public final static int versionInfoMinor2Mask = pglueJNI.VersionInfo_Minor2_Mask_get();
  public final static int versionInfoMinor2Shift = pglueJNI.VersionInfo_Minor2_Shift_get();
  public final static int versionInfoStageMask = pglueJNI.VersionInfo_Stage_Mask_get();
  public final static int versionInfoStageShift = pglueJNI.VersionInfo_Stage_Shift_get();
  /**
   * Stage values alpha, beta, release candidate and final, to compare against the stage field
   * taken out with the stage mask and shift.
   */
  public final static int versionInfoStageAlpha = pglueJNI.VersionInfo_Stage_Alpha_get();
  public final static int versionInfoStageBeta = pglueJNI.VersionInfo_Stage_Beta_get();
  public final static int versionInfoStageReleaseCandidate = pglueJNI.VersionInfo_Stage_ReleaseCandidate_get();
  public final static int versionInfoStageFinal = pglueJNI.VersionInfo_Stage_Final_get();
  public final static int versionInfoStageNumMask = pglueJNI.VersionInfo_StageNum_Mask_get();
  public final static int versionInfoStageNumShift = pglueJNI.VersionInfo_StageNum_Shift_get();
  public final static int versionInfoBuildMask = pglueJNI.VersionInfo_Build_Mask_get();
  public final static int versionInfoBuildShift = pglueJNI.VersionInfo_Build_Shift_get();
  /**
   * Tune-locator keys: the locator object, then frequency and bandwidth in kHz and symbol rate in
   * kilosymbols per second.
   */
  public final static String paramTunelocatorLocator = pglueJNI.Param_Tunelocator_Locator_get();
  public final static String paramTunelocatorLocatorFrequencyKhz = pglueJNI.Param_Tunelocator_Locator_FrequencyKhz_get();
  public final static String paramTunelocatorLocatorBandwidthKhz = pglueJNI.Param_Tunelocator_Locator_BandwidthKhz_get();
  public final static String paramTunelocatorLocatorSymbolrateKs = pglueJNI.Param_Tunelocator_Locator_SymbolrateKs_get();
  /**
   * FecNumer and FecDenom are named as numerator and denominator keys, so a rate such as three
   * quarters goes in as two numbers rather than as one fecInner string.
   */
  public final static String paramTunelocatorLocatorFecNumer = pglueJNI.Param_Tunelocator_Locator_FecNumer_get();
  public final static String paramTunelocatorLocatorFecDenom = pglueJNI.Param_Tunelocator_Locator_FecDenom_get();
  /**
   * Polarization key with its four value strings.
   */
  public final static String paramTunelocatorLocatorPolarization = pglueJNI.Param_Tunelocator_Locator_Polarization_get();
  public final static String paramTunelocatorLocatorPolarizationHorizontal = pglueJNI.Param_Tunelocator_Locator_Polarization_Horizontal_get();
  public final static String paramTunelocatorLocatorPolarizationVertical = pglueJNI.Param_Tunelocator_Locator_Polarization_Vertical_get();
  public final static String paramTunelocatorLocatorPolarizationCircularLeft = pglueJNI.Param_Tunelocator_Locator_Polarization_CircularLeft_get();
  public final static String paramTunelocatorLocatorPolarizationCircularRight = pglueJNI.Param_Tunelocator_Locator_Polarization_CircularRight_get();
  /**
   * Modulation and ModulationV2 are two separate keys, followed by the modulation value strings
   * from QPSK through QAM1024, including auto forms. Which key a receiver reads is not decided
   * here.
   */
  public final static String paramTunelocatorLocatorModulation = pglueJNI.Param_Tunelocator_Locator_Modulation_get();
  public final static String paramTunelocatorLocatorModulationV2 = pglueJNI.Param_Tunelocator_Locator_ModulationV2_get();
  public final static String paramTunelocatorLocatorModulationQPSK = pglueJNI.Param_Tunelocator_Locator_Modulation_QPSK_get();
  public final static String paramTunelocatorLocatorModulation8PSK = pglueJNI.Param_Tunelocator_Locator_Modulation_8PSK_get();
  public final static String paramTunelocatorLocatorModulation8VSB = pglueJNI.Param_Tunelocator_Locator_Modulation_8VSB_get();
  public final static String paramTunelocatorLocatorModulation16VSB = pglueJNI.Param_Tunelocator_Locator_Modulation_16VSB_get();
  public final static String paramTunelocatorLocatorModulation16APSK = pglueJNI.Param_Tunelocator_Locator_Modulation_16APSK_get();
  public final static String paramTunelocatorLocatorModulation32APSK = pglueJNI.Param_Tunelocator_Locator_Modulation_32APSK_get();
  public final static String paramTunelocatorLocatorModulationDQPSK = pglueJNI.Param_Tunelocator_Locator_Modulation_DQPSK_get();
  public final static String paramTunelocatorLocatorModulationQAMAuto = pglueJNI.Param_Tunelocator_Locator_Modulation_QAMAuto_get();
  public final static String paramTunelocatorLocatorModulationQAM16 = pglueJNI.Param_Tunelocator_Locator_Modulation_QAM16_get();
  public final static String paramTunelocatorLocatorModulationQAM32 = pglueJNI.Param_Tunelocator_Locator_Modulation_QAM32_get();
  public final static String paramTunelocatorLocatorModulationQAM64 = pglueJNI.Param_Tunelocator_Locator_Modulation_QAM64_get();
  public final static String paramTunelocatorLocatorModulationQAM128 = pglueJNI.Param_Tunelocator_Locator_Modulation_QAM128_get();
  public final static String paramTunelocatorLocatorModulationQAM256 = pglueJNI.Param_Tunelocator_Locator_Modulation_QAM256_get();
  public final static String paramTunelocatorLocatorModulationQAM512 = pglueJNI.Param_Tunelocator_Locator_Modulation_QAM512_get();
  public final static String paramTunelocatorLocatorModulationQAM1024 = pglueJNI.Param_Tunelocator_Locator_Modulation_QAM1024_get();
  public final static String paramTunelocatorLocatorModulationAuto = pglueJNI.Param_Tunelocator_Locator_Modulation_Auto_get();
  /**
   * Delivery-system key with auto, DVB-S and DVB-S2 values, then the inversion key with auto, off
   * and on values.
   */
  public final static String paramTunelocatorLocatorDeliverySystem = pglueJNI.Param_Tunelocator_Locator_DeliverySystem_get();
  public final static String paramTunelocatorLocatorDeliverySystemAuto = pglueJNI.Param_Tunelocator_Locator_DeliverySystem_Auto_get();
  public final static String paramTunelocatorLocatorDeliverySystemDVBS = pglueJNI.Param_Tunelocator_Locator_DeliverySystem_DVBS_get();
  public final static String paramTunelocatorLocatorDeliverySystemDVBS2 = pglueJNI.Param_Tunelocator_Locator_DeliverySystem_DVBS2_get();
  public final static String paramTunelocatorLocatorInversion = pglueJNI.Param_Tunelocator_Locator_Inversion_get();
  public final static String paramTunelocatorLocatorInversionAuto = pglueJNI.Param_Tunelocator_Locator_Inversion_Auto_get();
  public final static String paramTunelocatorLocatorInversionOff = pglueJNI.Param_Tunelocator_Locator_Inversion_Off_get();
  public final static String paramTunelocatorLocatorInversionOn = pglueJNI.Param_Tunelocator_Locator_Inversion_On_get();
  /**
   * DiSEqC key with position and mode. The mode takes none, 1.0, mini, 1.0 with mini, Unicable or
   * Quattro.
   */
  public final static String paramTunelocatorDiseqc = pglueJNI.Param_Tunelocator_Diseqc_get();
  public final static String paramTunelocatorDiseqcPosition = pglueJNI.Param_Tunelocator_Diseqc_Position_get();
  public final static String paramTunelocatorDiseqcMode = pglueJNI.Param_Tunelocator_Diseqc_Mode_get();
  public final static String paramTunelocatorDiseqcModeNone = pglueJNI.Param_Tunelocator_Diseqc_Mode_None_get();
  public final static String paramTunelocatorDiseqcModeDiseqc10 = pglueJNI.Param_Tunelocator_Diseqc_Mode_Diseqc10_get();
  public final static String paramTunelocatorDiseqcModeMiniDiseqc = pglueJNI.Param_Tunelocator_Diseqc_Mode_MiniDiseqc_get();
  public final static String paramTunelocatorDiseqcModeDiseqc10MiniDiseqc = pglueJNI.Param_Tunelocator_Diseqc_Mode_Diseqc10MiniDiseqc_get();
  public final static String paramTunelocatorDiseqcModeUnicable = pglueJNI.Param_Tunelocator_Diseqc_Mode_Unicable_get();
  public final static String paramTunelocatorDiseqcModeQuattro = pglueJNI.Param_Tunelocator_Diseqc_Mode_Quattro_get();
  /**
   * LNB parameter keys: name, orbital position, DiSEqC position, and LOF low, LOF high and switch
   * frequencies in kHz.
   */
  public final static String paramTunelocatorLnbParams = pglueJNI.Param_Tunelocator_LnbParams_get();
  public final static String paramTunelocatorLnbParamsName = pglueJNI.Param_Tunelocator_LnbParams_Name_get();
  public final static String paramTunelocatorLnbParamsOrbitalPosition = pglueJNI.Param_Tunelocator_LnbParams_OrbitalPosition_get();
  public final static String paramTunelocatorLnbParamsDiseqcPosition = pglueJNI.Param_Tunelocator_LnbParams_DiseqcPosition_get();
  public final static String paramTunelocatorLnbParamsLofLowFrequencyKhz = pglueJNI.Param_Tunelocator_LnbParams_LofLowFrequencyKhz_get();
  public final static String paramTunelocatorLnbParamsLofHighFrequencyKhz = pglueJNI.Param_Tunelocator_LnbParams_LofHighFrequencyKhz_get();
  public final static String paramTunelocatorLnbParamsSwitchFrequencyKhz = pglueJNI.Param_Tunelocator_LnbParams_SwitchFrequencyKhz_get();
  /**
   * Unicable parameter keys for user-band index and user-band frequency in kHz, then the tuner key
   * and the tune-request filter and locator parameter keys.
   */
  public final static String paramTunelocatorUnicableParams = pglueJNI.Param_Tunelocator_UnicableParams_get();
  public final static String paramTunelocatorUnicableParamsUserBandIndex = pglueJNI.Param_Tunelocator_UnicableParams_UserBandIndex_get();
  public final static String paramTunelocatorUnicableParamsUserBandFrequencyKhz = pglueJNI.Param_Tunelocator_UnicableParams_UserBandFrequencyKhz_get();
  public final static String paramTunelocatorTuner = pglueJNI.Param_Tunelocator_Tuner_get();
  public final static String paramTunerequestFilterParams = pglueJNI.Param_Tunerequest_FilterParams_get();
  public final static String paramTunerequestLocatorParams = pglueJNI.Param_Tunerequest_LocatorParams_get();
  /**
   * Channel-database JSON: the service-type key with unknown, TV, HDTV, radio, MHP and data
   * values.
   */
  public final static String tomaCDBJSONServiceType = pglueJNI.TomaCDB_JSON_ServiceType_get();
  public final static String tomaCDBJSONServiceTypeUnknown = pglueJNI.TomaCDB_JSON_ServiceType_Unknown_get();
  public final static String tomaCDBJSONServiceTypeTV = pglueJNI.TomaCDB_JSON_ServiceType_TV_get();
  public final static String tomaCDBJSONServiceTypeHDTV = pglueJNI.TomaCDB_JSON_ServiceType_HDTV_get();
  public final static String tomaCDBJSONServiceTypeRadio = pglueJNI.TomaCDB_JSON_ServiceType_Radio_get();
  public final static String tomaCDBJSONServiceTypeMHP = pglueJNI.TomaCDB_JSON_ServiceType_MHP_get();
  public final static String tomaCDBJSONServiceTypeData = pglueJNI.TomaCDB_JSON_ServiceType_Data_get();
  /**
   * Transmission key with unknown, free-to-air and scrambled values, then the video-type key with
   * unknown, MPEG-2, MPEG-4 and H.264 values.
   */
  public final static String tomaCDBJSONTransmission = pglueJNI.TomaCDB_JSON_Transmission_get();
  public final static String tomaCDBJSONTransmissionUnknown = pglueJNI.TomaCDB_JSON_Transmission_Unknown_get();
  public final static String tomaCDBJSONTransmissionFTA = pglueJNI.TomaCDB_JSON_Transmission_FTA_get();
  public final static String tomaCDBJSONTransmissionScrambled = pglueJNI.TomaCDB_JSON_Transmission_Scrambled_get();
  public final static String tomaCDBJSONVideoType = pglueJNI.TomaCDB_JSON_VideoType_get();
  public final static String tomaCDBJSONVideoTypeUnknown = pglueJNI.TomaCDB_JSON_VideoType_Unknown_get();
  public final static String tomaCDBJSONVideoTypeMPEG2 = pglueJNI.TomaCDB_JSON_VideoType_MPEG2_get();
  public final static String tomaCDBJSONVideoTypeMPEG4 = pglueJNI.TomaCDB_JSON_VideoType_MPEG4_get();
  public final static String tomaCDBJSONVideoTypeH264 = pglueJNI.TomaCDB_JSON_VideoType_H264_get();
  /**
   * Audio-type key with its values, then the EPG provider key with unknown, none, DVB, ATSC, ISDB,
   * XMLTV and several named guide sources.
   */
  public final static String tomaCDBJSONAudioType = pglueJNI.TomaCDB_JSON_AudioType_get();
  public final static String tomaCDBJSONAudioTypeUnknown = pglueJNI.TomaCDB_JSON_AudioType_Unknown_get();
  public final static String tomaCDBJSONAudioTypeMPEG = pglueJNI.TomaCDB_JSON_AudioType_MPEG_get();
  public final static String tomaCDBJSONAudioTypeAAC = pglueJNI.TomaCDB_JSON_AudioType_AAC_get();
  public final static String tomaCDBJSONAudioTypeDolbyDigital = pglueJNI.TomaCDB_JSON_AudioType_DolbyDigital_get();
  public final static String tomaCDBJSONAudioTypeDTS = pglueJNI.TomaCDB_JSON_AudioType_DTS_get();
  public final static String tomaCDBJSONEPGProvider = pglueJNI.TomaCDB_JSON_EPGProvider_get();
  public final static String tomaCDBJSONEPGProviderUnknown = pglueJNI.TomaCDB_JSON_EPGProvider_Unknown_get();
  public final static String tomaCDBJSONEPGProviderNone = pglueJNI.TomaCDB_JSON_EPGProvider_None_get();
  public final static String tomaCDBJSONEPGProviderDVB = pglueJNI.TomaCDB_JSON_EPGProvider_DVB_get();
  public final static String tomaCDBJSONEPGProviderATSC = pglueJNI.TomaCDB_JSON_EPGProvider_ATSC_get();
  public final static String tomaCDBJSONEPGProviderISDB = pglueJNI.TomaCDB_JSON_EPGProvider_ISDB_get();
  public final static String tomaCDBJSONEPGProviderXMLTV = pglueJNI.TomaCDB_JSON_EPGProvider_XMLTV_get();
  public final static String tomaCDBJSONEPGProviderTVTV = pglueJNI.TomaCDB_JSON_EPGProvider_TVTV_get();
  public final static String tomaCDBJSONEPGProviderTitanTV = pglueJNI.TomaCDB_JSON_EPGProvider_TitanTV_get();
  public final static String tomaCDBJSONEPGProviderGemstar = pglueJNI.TomaCDB_JSON_EPGProvider_Gemstar_get();
  public final static String tomaCDBJSONEPGProviderTVToday = pglueJNI.TomaCDB_JSON_EPGProvider_TVToday_get();
  public final static String tomaCDBJSONEPGProviderGracenote = pglueJNI.TomaCDB_JSON_EPGProvider_Gracenote_get();
  /**
   * Top-level database keys: key, name, version and UTC, then tuning spaces with system type, name
   * and orbital position, and tune-locators with name and TSID.
   */
  public final static String tomaCDBJSONKey = pglueJNI.TomaCDB_JSON_Key_get();
  public final static String tomaCDBJSONName = pglueJNI.TomaCDB_JSON_Name_get();
  public final static String tomaCDBJSONVersion = pglueJNI.TomaCDB_JSON_Version_get();
  public final static String tomaCDBJSONUTC = pglueJNI.TomaCDB_JSON_UTC_get();
  public final static String tomaCDBJSONTuningspaces = pglueJNI.TomaCDB_JSON_Tuningspaces_get();
  public final static String tomaCDBJSONTuningspacesSystemType = pglueJNI.TomaCDB_JSON_Tuningspaces_SystemType_get();
  public final static String tomaCDBJSONTuningspacesName = pglueJNI.TomaCDB_JSON_Tuningspaces_Name_get();
  public final static String tomaCDBJSONTuningspacesOrbitalPosition = pglueJNI.TomaCDB_JSON_Tuningspaces_OrbitalPosition_get();
  public final static String tomaCDBJSONTunelocators = pglueJNI.TomaCDB_JSON_Tunelocators_get();
  public final static String tomaCDBJSONTunelocatorsName = pglueJNI.TomaCDB_JSON_Tunelocators_Name_get();
  public final static String tomaCDBJSONTunelocatorsTSID = pglueJNI.TomaCDB_JSON_Tunelocators_TSID_get();
  /**
   * Tune-request keys: user, original and provider names, language, service type, transmission,
   * video and audio types, SID, ONID, broadcaster ID, LCN, EPG provider and provider channel,
   * disabled flag and PIDs. Service type, transmission, video type, audio type and EPG provider
   * take the value strings listed above.
   */
  public final static String tomaCDBJSONTunerequests = pglueJNI.TomaCDB_JSON_Tunerequests_get();
  public final static String tomaCDBJSONTunerequestsUserName = pglueJNI.TomaCDB_JSON_Tunerequests_UserName_get();
  public final static String tomaCDBJSONTunerequestsOriginalName = pglueJNI.TomaCDB_JSON_Tunerequests_OriginalName_get();
  public final static String tomaCDBJSONTunerequestsProviderName = pglueJNI.TomaCDB_JSON_Tunerequests_ProviderName_get();
  public final static String tomaCDBJSONTunerequestsLanguage = pglueJNI.TomaCDB_JSON_Tunerequests_Language_get();
  public final static String tomaCDBJSONTunerequestsServiceType = pglueJNI.TomaCDB_JSON_Tunerequests_ServiceType_get();
  public final static String tomaCDBJSONTunerequestsTransmission = pglueJNI.TomaCDB_JSON_Tunerequests_Transmission_get();
  public final static String tomaCDBJSONTunerequestsVideoType = pglueJNI.TomaCDB_JSON_Tunerequests_VideoType_get();
  public final static String tomaCDBJSONTunerequestsAudioType = pglueJNI.TomaCDB_JSON_Tunerequests_AudioType_get();
  public final static String tomaCDBJSONTunerequestsSID = pglueJNI.TomaCDB_JSON_Tunerequests_SID_get();
  public final static String tomaCDBJSONTunerequestsONID = pglueJNI.TomaCDB_JSON_Tunerequests_ONID_get();
  public final static String tomaCDBJSONTunerequestsBroadcasterID = pglueJNI.TomaCDB_JSON_Tunerequests_BroadcasterId_get();
  public final static String tomaCDBJSONTunerequestsLCN = pglueJNI.TomaCDB_JSON_Tunerequests_LCN_get();
  public final static String tomaCDBJSONTunerequestsEPGProvider = pglueJNI.TomaCDB_JSON_Tunerequests_EPGProvider_get();
  public final static String tomaCDBJSONTunerequestsEPGProviderChannel = pglueJNI.TomaCDB_JSON_Tunerequests_EPGProviderChannel_get();
  public final static String tomaCDBJSONTunerequestsDisabled = pglueJNI.TomaCDB_JSON_Tunerequests_Disabled_get();
  public final static String tomaCDBJSONTunerequestsPIDs = pglueJNI.TomaCDB_JSON_Tunerequests_PIDs_get();
  /**
   * Favourites keys: name, key, country, language, category and three custom settings, then the
   * favourite items.
   */
  public final static String tomaCDBJSONFavourites = pglueJNI.TomaCDB_JSON_Favourites_get();
  public final static String tomaCDBJSONFavouritesName = pglueJNI.TomaCDB_JSON_Favourites_Name_get();
  public final static String tomaCDBJSONFavouritesKey = pglueJNI.TomaCDB_JSON_Favourites_Key_get();
  public final static String tomaCDBJSONFavouritesCountry = pglueJNI.TomaCDB_JSON_Favourites_Country_get();
  public final static String tomaCDBJSONFavouritesLanguage = pglueJNI.TomaCDB_JSON_Favourites_Language_get();
  public final static String tomaCDBJSONFavouritesCategory = pglueJNI.TomaCDB_JSON_Favourites_Category_get();
  public final static String tomaCDBJSONFavouritesCustomSettings1 = pglueJNI.TomaCDB_JSON_Favourites_CustomSettings1_get();
  public final static String tomaCDBJSONFavouritesCustomSettings2 = pglueJNI.TomaCDB_JSON_Favourites_CustomSettings2_get();
  public final static String tomaCDBJSONFavouritesCustomSettings3 = pglueJNI.TomaCDB_JSON_Favourites_CustomSettings3_get();
  /**
   * Favourite item keys. TunerequestKey links an item to a tune request by that request's key, and
   * name, LCN, provider name and three custom settings sit alongside it.
   */
  public final static String tomaCDBJSONFavouritesFavouriteItems = pglueJNI.TomaCDB_JSON_Favourites_FavouriteItems_get();
  public final static String tomaCDBJSONFavouritesFavouriteItemsTunerequestKey = pglueJNI.TomaCDB_JSON_Favourites_FavouriteItems_TunerequestKey_get();
  public final static String tomaCDBJSONFavouritesFavouriteItemsName = pglueJNI.TomaCDB_JSON_Favourites_FavouriteItems_Name_get();
  public final static String tomaCDBJSONFavouritesFavouriteItemsLCN = pglueJNI.TomaCDB_JSON_Favourites_FavouriteItems_LCN_get();
  public final static String tomaCDBJSONFavouritesFavouriteItemsProviderName = pglueJNI.TomaCDB_JSON_Favourites_FavouriteItems_ProviderName_get();
  public final static String tomaCDBJSONFavouritesFavouriteItemsCustomSettings1 = pglueJNI.TomaCDB_JSON_Favourites_FavouriteItems_CustomSettings1_get();
  public final static String tomaCDBJSONFavouritesFavouriteItemsCustomSettings2 = pglueJNI.TomaCDB_JSON_Favourites_FavouriteItems_CustomSettings2_get();
  public final static String tomaCDBJSONFavouritesFavouriteItemsCustomSettings3 = pglueJNI.TomaCDB_JSON_Favourites_FavouriteItems_CustomSettings3_get();
  /**
   * Satellite import keys: the satellites list, maximum failures and needed locks.
   */
  public final static String tomaSatellitesImportSatellites = pglueJNI.TomaSatellitesImport_Satellites_get();
  public final static String tomaSatellitesImportMaxFailures = pglueJNI.TomaSatellitesImport_MaxFailures_get();
  public final static String tomaSatellitesImportNeededLocks = pglueJNI.TomaSatellitesImport_NeededLocks_get();
  /**
   * CI keys: response, status message type with info, menu, list, request-input and close values,
   * and message parameters for seed, slot number, session ID, module name, CA system array, text,
   * text array, PIN flag and expected input length.
   */
  public final static String tomaCIResponse = pglueJNI.TomaCI_Response_get();
  public final static String tomaCIStatusMessageType = pglueJNI.TomaCI_Status_MessageType_get();
  public final static String tomaCIStatusMessageTypeInfo = pglueJNI.TomaCI_Status_MessageType_Info_get();
  public final static String tomaCIStatusMessageTypeMenu = pglueJNI.TomaCI_Status_MessageType_Menu_get();
  public final static String tomaCIStatusMessageTypeList = pglueJNI.TomaCI_Status_MessageType_List_get();
  public final static String tomaCIStatusMessageTypeRequestInput = pglueJNI.TomaCI_Status_MessageType_RequestInput_get();
  public final static String tomaCIStatusMessageTypeClose = pglueJNI.TomaCI_Status_MessageType_Close_get();
  public final static String tomaCIStatusMessageParamSeed = pglueJNI.TomaCI_Status_MessageParam_Seed_get();
  public final static String tomaCIStatusMessageParamSlotNumber = pglueJNI.TomaCI_Status_MessageParam_SlotNumber_get();
  public final static String tomaCIStatusMessageParamSessionID = pglueJNI.TomaCI_Status_MessageParam_SessionID_get();
  public final static String tomaCIStatusMessageParamModuleName = pglueJNI.TomaCI_Status_MessageParam_ModuleName_get();
  public final static String tomaCIStatusMessageParamCASysArray = pglueJNI.TomaCI_Status_MessageParam_CASysArray_get();
  public final static String tomaCIStatusMessageParamText = pglueJNI.TomaCI_Status_MessageParam_Text_get();
  public final static String tomaCIStatusMessageParamTextArray = pglueJNI.TomaCI_Status_MessageParam_TextArray_get();
  public final static String tomaCIStatusMessageParamIsPIN = pglueJNI.TomaCI_Status_MessageParam_IsPIN_get();
  public final static String tomaCIStatusMessageParamExpectedInputLength = pglueJNI.TomaCI_Status_MessageParam_ExpectedInputLength_get();
  /**
   * CI answer keys for text and choice, and the low-level switch. Which answer key applies depends
   * on the message type that was received.
   */
  public final static String tomaCIAnswerText = pglueJNI.TomaCI_Answer_Text_get();
  public final static String tomaCIAnswerChoice = pglueJNI.TomaCI_Answer_Choice_get();
  public final static String tomaCIUseLowLevel = pglueJNI.TomaCI_UseLowLevel_get();
  /**
   * Test filter keys for non-blocking send, minimum send timeout, send retries, timeout sleep,
   * maximum again-failures and their sleep in milliseconds, followed by the tuner response key.
   */
  public final static String tomaTestFilterSendNonBlocking = pglueJNI.TomaTest_Filter_SendNonBlocking_get();
  public final static String tomaTestFilterSendTimeOutMinimum = pglueJNI.TomaTest_Filter_SendTimeOutMinimum_get();
  public final static String tomaTestFilterSendRetries = pglueJNI.TomaTest_Filter_SendRetries_get();
  public final static String tomaTestFilterSendTimeOutSleep = pglueJNI.TomaTest_Filter_SendTimeOutSleep_get();
  public final static String tomaTestFilterAgainFailuresMax = pglueJNI.TomaTest_Filter_AgainFailuresMax_get();
  public final static String tomaTestFilterAgainFailuresSleepMs = pglueJNI.TomaTest_Filter_AgainFailuresSleepMs_get();
  public final static String tomaTestTunerResponse = pglueJNI.TomaTest_Tuner_Response_get();
  /**
   * Filter-buffer status response codes, int-valued unlike the string keys around them: service
   * ID, batch time, size, counter, dropped, retries and overflow, packet totals received and sent,
   * active streams, tuner lock, strength, quality and antenna error, and packets to send and sent.
   * Treat each as an opaque code and compare it with ==.
   */
  public final static int tomaFilterBufferStatusResponseServiceID = pglueJNI.TomaFilterBufferStatusResponse_ServiceID_get();
  public final static int tomaFilterBufferStatusResponseBatchTime = pglueJNI.TomaFilterBufferStatusResponse_BatchTime_get();
  public final static int tomaFilterBufferStatusResponseBatchSize = pglueJNI.TomaFilterBufferStatusResponse_BatchSize_get();
  public final static int tomaFilterBufferStatusResponseBatchCounter = pglueJNI.TomaFilterBufferStatusResponse_BatchCounter_get();
  public final static int tomaFilterBufferStatusResponseBatchDropped = pglueJNI.TomaFilterBufferStatusResponse_BatchDropped_get();
  public final static int tomaFilterBufferStatusResponsePacketsReceivedTotal = pglueJNI.TomaFilterBufferStatusResponse_PacketsReceivedTotal_get();
  public final static int tomaFilterBufferStatusResponsePacketsSentTotal = pglueJNI.TomaFilterBufferStatusResponse_PacketsSentTotal_get();
  public final static int tomaFilterBufferStatusResponseBatchRetries = pglueJNI.TomaFilterBufferStatusResponse_BatchRetries_get();
  public final static int tomaFilterBufferStatusResponseBatchOverflow = pglueJNI.TomaFilterBufferStatusResponse_BatchOverflow_get();
  public final static int tomaFilterBufferStatusResponseActiveStreams = pglueJNI.TomaFilterBufferStatusResponse_ActiveStreams_get();
  public final static int tomaFilterBufferStatusResponseTunerLocked = pglueJNI.TomaFilterBufferStatusResponse_TunerLocked_get();
  public final static int tomaFilterBufferStatusResponseTunerSignalStrength = pglueJNI.TomaFilterBufferStatusResponse_TunerSignalStrength_get();
  public final static int tomaFilterBufferStatusResponseTunerSignalQuality = pglueJNI.TomaFilterBufferStatusResponse_TunerSignalQuality_get();
  public final static int tomaFilterBufferStatusResponseTunerAntennaError = pglueJNI.TomaFilterBufferStatusResponse_TunerAntennaError_get();
  public final static int tomaFilterBufferStatusResponsePacketsToSend = pglueJNI.TomaFilterBufferStatusResponse_PacketsToSend_get();
  public final static int tomaFilterBufferStatusResponsePacketsSent = pglueJNI.TomaFilterBufferStatusResponse_PacketsSent_get();
}
