/*
 * Answers two yes/no questions about an antenna type by checking whether its name is a member of
 * one of two fixed sets of name strings. A static initializer fills both sets once, when the class
 * is initialized, which the JVM completes before either lookup method runs. After that the shown
 * code only reads the sets. Each method calls getName on the given AntennaType and returns whether
 * that exact string is present, with no parsing, trimming or case folding. The two checks are
 * independent: each method consults only its own set, so a name listed in one set has no effect on
 * the other method's answer.
 */
package com.sellenia.antennas.analysis.validate;

import com.sellenia.sitesurvey.model.antenna.AntennaType;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds only static state and static methods, so an instance adds nothing. Callers need no setup
 * call, because the JVM runs the static initializer on first use of the class.
 */
public class ManuallyValidatedAntennas {

    /**
     * Names for which isManuallyValidated returns true. The final modifier fixes only the
     * reference; the HashSet itself could still change, but the shown code adds to it only inside
     * the static block. Membership uses String.hashCode and String.equals, so a lookup costs about
     * the same however many entries are listed, and a name matches only if every character matches
     * one whole entry.
     */
    private static final Set<String> MANUALLY_VALIDATED_ANTENNAS = new HashSet<>();
    /**
     * Names for which isDirectionalButMainBeamNotFront returns true. It is kept apart from the
     * first set: a name may be in either set, both or neither, and each method reads only its own
     * set, so its answer does not depend on the other.
     */
    private static final Set<String> DIRECTIONAL_MAIN_BEAM_NOT_IN_FRONT = new HashSet<>();

    static {
        // The JVM runs this block once, under the class initialization lock, and its writes are
        // visible to every thread that later uses the class. Because the shown code never writes
        // to either set after this block, later concurrent contains calls on these plain HashSets
        // run with no further locking. Adding a string that is already present leaves a set
        // unchanged, and a HashSet keeps no order, so the order of these calls never changes a
        // result. To accept a new name, add it here exactly as getName will return it.
        MANUALLY_VALIDATED_ANTENNAS.add("AccelTex ATS-OO-245-46-4 5GHz 6dBi");
        MANUALLY_VALIDATED_ANTENNAS.add("AccelTex ATS-OP-245-78-8RPSP-36 2.4GHz 7dBi");
        MANUALLY_VALIDATED_ANTENNAS.add("AccelTex ATS-OP-245-78-8RPSP-36 5GHz 8dBi");
        MANUALLY_VALIDATED_ANTENNAS.add("Aerohive AP122 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Alcatel-Lucent BLE112 BLE");
        MANUALLY_VALIDATED_ANTENNAS.add("Alcatel-Lucent OAW-AP1201 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Alcatel-Lucent OAW-AP1201 BLE");
        MANUALLY_VALIDATED_ANTENNAS.add("Altai A2 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Altai A3-Ei 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Altai A3w 2.4GHz");
        // A model that has entries for two bands appears twice, once per band token. A lookup must
        // include one of those band tokens, so a name made of the model text alone matches neither
        // entry.
        MANUALLY_VALIDATED_ANTENNAS.add("Altai AX500-S 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Altai AX500-S 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Altai AX500-T 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Altai AX500-T 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Altai C1xn (5dBi) 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Altai C2s 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Altai IX500 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Aruba AP-11 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Aruba AP-11 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Aruba AP-12 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Aruba AP-277 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Aruba AP-277 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Aruba AP-304 5GHz");
        // The BLE token is ordinary string content like the Wi-Fi band tokens. Nothing here tells
        // radio types apart; a BLE name is accepted only because that exact string is listed.
        MANUALLY_VALIDATED_ANTENNAS.add("Aruba AP-305 BLE");
        MANUALLY_VALIDATED_ANTENNAS.add("Aruba AP-344 BLE");
        MANUALLY_VALIDATED_ANTENNAS.add("Aruba AP-345 BLE");
        MANUALLY_VALIDATED_ANTENNAS.add("bintec W2022ac 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Buffalo WAPM-2133TR 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Buffalo WAPM-2133TR 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Buffalo WLE-HG-SEC 90deg 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Cambium Networks cnPilot e430W 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Cambium Networks cnPilot E410 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Cambium Networks cnPilot e505 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Cambium Networks cnPilot e510 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Cambium Networks cnPilot E600 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Cambium Networks cnPilot XV3-8 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Cambium Networks XV2-2 5GHz");
        // The ant1 and ant2 suffixes make two separate keys. Other entries use an uppercase ANT
        // suffix, and because String.equals is case-sensitive, a name must use the case written in
        // its own entry.
        MANUALLY_VALIDATED_ANTENNAS.add("Clear-Com FSE-TCVR-50 5GHz ant1");
        MANUALLY_VALIDATED_ANTENNAS.add("Clear-Com FSE-TCVR-50 5GHz ant2");
        MANUALLY_VALIDATED_ANTENNAS.add("Cisco AP3802 BLE");
        // Words such as Macro and Micro between the model and the band are part of the key, so a
        // name that leaves them out, or uses the other word, does not match this entry.
        MANUALLY_VALIDATED_ANTENNAS.add("Cisco AP4800 Macro 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Cisco AP4800 Micro 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Cisco AP4800 BLE");
        MANUALLY_VALIDATED_ANTENNAS.add("Cisco C9105 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Cisco C9105 BLE");
        MANUALLY_VALIDATED_ANTENNAS.add("Cisco C9105W 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Cisco C9105W 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Cisco C9105W BLE");
        MANUALLY_VALIDATED_ANTENNAS.add("Cisco C9115 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Cisco C9117 Micro 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("D-Link DWL-6700AP 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("DCN WL8200-I2(R2) 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("DCN WL8200-I2(R2) 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("DCN WL8200-I3(R2) 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("DCN WL8200-I3(R2) 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Everest Networks AP1002Oi 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Everest Networks AP1004NRe 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Everest Networks AP1004NRe 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Everest Networks AP1004UNe 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Everest Networks AP1004UNe 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Everest Networks AP1004WRi 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("ExtremeWireless Atom AP30 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("ExtremeWireless AP460i 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("ExtremeMobility AP505i 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("ExtremeMobility AP510i 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("ExtremeMobility AP560i 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("ExtremeMobility AP560i 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("ExtremeWireless AP3915i 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("ExtremeWireless AP3915i 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("ExtremeWireless AP7562 Facade Antenna 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("ExtremeWireless ML-2452-PNL3M3-1 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("ExtremeWireless WiNG AP7632i 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("ExtremeWireless WiNG AP7632i 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("ExtremeWireless WS-AI-DT05120 2.4GHz 5dBi");
        MANUALLY_VALIDATED_ANTENNAS.add("ExtremeWireless WS-AI-DT05120 5GHz 5dBi");
        MANUALLY_VALIDATED_ANTENNAS.add("Fortinet AP822i 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Fortinet AP822i 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Fortinet AP832i 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Fortinet FortiAP-321E 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Fortinet FortiAP-321E 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Fortinet FortiAP-423E 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Fortinet FortiAP-C24JE 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Fortinet FortiAP-S423E 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Fortinet FortiAP-U421EV 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Grandstream GWN7610 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Grandstream GWN7615 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei AirEngine 5760-51 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei AirEngine 6760-X1 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei AirEngine 8760-X1-PRO 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei AP4050DN 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei AP4050DN 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei AP4050DN-E 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei AP4050DN-E 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei AP4050DN-HD 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei AP4050DN-S 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei AP4050DN-S 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei AP4051DN 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei AP4051DN-S 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei AP4051TN 2.4GHz");
        // Here the band is written with a numbered suffix, as in 5GHz-1 and 5GHz-2. Each suffixed
        // string is its own key, and lookup makes no link between it and a plain 5GHz name for the
        // same model.
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei AP4051TN 5GHz-1");
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei AP4051TN 5GHz-2");
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei AP4151DN 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei AP6050DN 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei AP6050DN 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei AP6052DN 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei AP6052DN 5GHz-2");
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei AP6150DN 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei AP7050DE 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei AP7050DE 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei AP7050DN-E 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei AP7050DN-E 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei AP7052DE 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei AP7052DE 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei AP7052DN 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei AP7052DN 5GHz-2");
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei AP7060DN 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei AP7060DN 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei AP7152DN 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei AP7152DN 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei AP8050DN 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei AP8050DN-S 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei AP8050TN-HD 5GHz-1");
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei R250D-E 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei R450D 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Huawei R450D 5GHz");
        // The bare name and the port-suffixed names are separate keys. A lookup for a port1 name
        // succeeds only because that full string is added; it does not succeed just because the
        // bare name is a prefix of it, since contains never matches by prefix.
        MANUALLY_VALIDATED_ANTENNAS.add("Huber+Suhner SENCITY Omni-S MiMo 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Huber+Suhner SENCITY Omni-S MiMo 2.4GHz port1");
        MANUALLY_VALIDATED_ANTENNAS.add("Huber+Suhner SENCITY Omni-S MiMo 2.4GHz port2");
        MANUALLY_VALIDATED_ANTENNAS.add("Huber+Suhner SENCITY Omni-S MiMo 2.4GHz port3");
        MANUALLY_VALIDATED_ANTENNAS.add("Huber+Suhner SENCITY Omni-S MiMo 2.4GHz port4");
        MANUALLY_VALIDATED_ANTENNAS.add("Huber+Suhner SENCITY Omni-S MiMo 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Huber+Suhner SENCITY Omni-S MiMo 5GHz port1");
        MANUALLY_VALIDATED_ANTENNAS.add("Huber+Suhner SENCITY Omni-S MiMo 5GHz port3");
        MANUALLY_VALIDATED_ANTENNAS.add("Huber+Suhner SENCITY Omni-S MiMo 5GHz port4");
        // The gain text after the band is part of the key. A name carrying the same model and band
        // but a different gain figure, for example 7dBi instead of 6dBi, returns false.
        MANUALLY_VALIDATED_ANTENNAS.add("Huber+Suhner Omni-S SWA-2459_360_7_20_V_1 2.4GHz 6dBi");
        MANUALLY_VALIDATED_ANTENNAS.add("Huber+Suhner Omni-S SWA-2459_360_7_20_V_1 5GHz 8dBi");
        MANUALLY_VALIDATED_ANTENNAS.add("Icom AP-90M 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Icom AP-90M 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("KPPA KPPA-5GHZDP120S 5GHz 16.3dBi");
        MANUALLY_VALIDATED_ANTENNAS.add("KT GiGA WiFi home DW02-412H 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("KT GiGA WiFi home DW02-412H 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("KT GiGA WiFi premium DW03-608H 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("KT GiGA WiFi premium DW03-608H 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("LANCOM IN-H180 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("LANCOM IN-Q180 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("LANCOM LN-830acn Dual Wireless 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("LigoWave NFT Blizzard 2ac-90 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Mars MA-WC2458-3H 5GHz 7.5dBi");
        MANUALLY_VALIDATED_ANTENNAS.add("Meraki MR55 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Meraki MR55 BLE");
        MANUALLY_VALIDATED_ANTENNAS.add("Meraki MR56 BLE");
        MANUALLY_VALIDATED_ANTENNAS.add("Meraki MR56 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Meraki MR56 Dual 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Meraki MR56 Dual 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Mist AP32 BLE");
        MANUALLY_VALIDATED_ANTENNAS.add("Mist AP33 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Mist AP33 BLE");
        MANUALLY_VALIDATED_ANTENNAS.add("Mist AP43 R0 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Mist AP43 BLE");
        MANUALLY_VALIDATED_ANTENNAS.add("Mist AP63 R0 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Mist AP63 R1 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Mist AP63 BLE");
        MANUALLY_VALIDATED_ANTENNAS.add("Nokia AC220-WO2B 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Nokia AC220-WO2D 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Nokia AC220-WO4D 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Nokia AC400-WO4B 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Nokia AC400-WO4D 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Nokia AC400-WO4D 5GHz");
        // The ports_abc and ports_def tokens divide one model into port groups, and each group is
        // listed once per band, so the four strings here are four independent keys.
        MANUALLY_VALIDATED_ANTENNAS.add("OmPlecs AMR MF-05-6-Indoor ports_abc 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("OmPlecs AMR MF-05-6-Indoor ports_abc 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("OmPlecs AMR MF-05-6-Indoor ports_def 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("OmPlecs AMR MF-05-6-Indoor ports_def 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Phoenix Contact FL WLAN 1100 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Phoenix Contact FL WLAN 1100 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Phoenix Contact FL WLAN 2100 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Phoenix Contact FL WLAN 2100 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Poynting HELI-21 2.4GHz 12dBi");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruckus ZoneFlex H320 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruckus ZoneFlex E510 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruckus ZoneFlex R550 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruckus ZoneFlex R550 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruckus ZoneFlex R600 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruckus ZoneFlex R600 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruckus ZoneFlex R610 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruckus ZoneFlex R610 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruckus ZoneFlex R650 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruckus ZoneFlex R650 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruckus ZoneFlex R720 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruckus ZoneFlex R720 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruckus ZoneFlex R730 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruckus ZoneFlex R730 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruckus ZoneFlex R750 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruckus ZoneFlex R750 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruckus ZoneFlex R850 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruckus ZoneFlex R850 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruckus ZoneFlex T310c 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruckus ZoneFlex T310d 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruckus ZoneFlex T310n 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruckus ZoneFlex T310n 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruckus ZoneFlex T750 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruckus ZoneFlex T811-CM 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruijie Networks RG-AP130 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruijie Networks RG-AP130 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruijie Networks RG-AP130-L 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruijie Networks RG-AP130-L 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruijie Networks RG-AP630(IODA) 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruijie Networks RG-AP630(IODA) 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruijie Networks RG-AP720-I 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruijie Networks RG-AP720-I 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruijie Networks RG-AP740-I(C) 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Samsung 512i 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Samsung 512i 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Samsung 524i 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Samsung 524i 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Siemens ANT795-4MX 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Siemens ANT795-6MN 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Sophos AP100X 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Sophos AP100X 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("TCi TCANT420 2.4GHz 9dBi");
        MANUALLY_VALIDATED_ANTENNAS.add("Terrawave M5150150P10006120 5GHz 15dBi");
        MANUALLY_VALIDATED_ANTENNAS.add("Terrawave M6060060MP1D33602 2.4GHz 6dBi");
        MANUALLY_VALIDATED_ANTENNAS.add("Terrawave M6060060MP1D33602 5GHz 6dBi");
        MANUALLY_VALIDATED_ANTENNAS.add("Terrawave M6025040MO1D3620M 2.4GHz 2.5dBi");
        MANUALLY_VALIDATED_ANTENNAS.add("Terrawave M6025045 5GHz 4.5dBi");
        MANUALLY_VALIDATED_ANTENNAS.add("Terrawave M6025045MO13602 5GHz 4.5 dBi");
        MANUALLY_VALIDATED_ANTENNAS.add("Terrawave M6025045MO13620 5GHz 4.5dBi");
        MANUALLY_VALIDATED_ANTENNAS.add("Terrawave M6025045MO13620-P 5GHz 4.5dBi");
        MANUALLY_VALIDATED_ANTENNAS.add("Terrawave M060060M1D43607C 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Terrawave M060060M1D43607C 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Terrawave M060060M1D43620C 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Terrawave M060060M1D43620C 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Terrawave M6060060M1D43602C 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Terrawave M6060060M1D43602C 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Terrawave M6060060M1D43602M 2.4GHz 6dBi");
        MANUALLY_VALIDATED_ANTENNAS.add("Terrawave M6060060O23607O 2.4GHz 6dBi");
        MANUALLY_VALIDATED_ANTENNAS.add("Terrawave M6060060O23607O 5GHz 6dBi");
        MANUALLY_VALIDATED_ANTENNAS.add("Terrawave M6030060O42402FA 2.4GHz 3dBi");
        MANUALLY_VALIDATED_ANTENNAS.add("Terrawave M6030060O42402FA 5GHz 6dBi");
        MANUALLY_VALIDATED_ANTENNAS.add("Terrawave M6030030O32402A 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Terrawave M6030030O32402A 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Terrawave M6030040O62420TA 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Terrawave M6100110MP1D41806 2.4GHz 10dBi");
        // The two bands of this model carry different gain figures, 5.2dBi and 5.4dBi. A lookup
        // must pair each band with its own figure, so swapping the gains makes both names miss.
        MANUALLY_VALIDATED_ANTENNAS.add("Terrawave M6030030 2.4GHz 5.2dBi");
        MANUALLY_VALIDATED_ANTENNAS.add("Terrawave M6030030 5GHz 5.4dBi");
        MANUALLY_VALIDATED_ANTENNAS.add("Terrawave Diversity 5GHz 4.5dBi");
        MANUALLY_VALIDATED_ANTENNAS.add("Terrawave V10082-HRE-NEB 5GHz 3dBi");
        MANUALLY_VALIDATED_ANTENNAS.add("TP-Link EAP265 HD 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("TP-Link EAP265 HD 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ubiquiti UniFi UAP-BeaconHD 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ubiquiti UniFi UAP-BeaconHD 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Xirrus ANT-IN-DIR30-4x4-RPSMA 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Zyxel EXT-106 2.4GHz 6dBi");
        MANUALLY_VALIDATED_ANTENNAS.add("Zyxel ANT2206 5GHz 6dBi");
        MANUALLY_VALIDATED_ANTENNAS.add("Zyxel ANT2206 2.4GHz 6dBi");
        MANUALLY_VALIDATED_ANTENNAS.add("Zyxel WAC6552D-S 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Terrawave M6060060MP1D33620 5GHz 6dBi");

        // Entries from here on still go into the first set. The blank line above only groups the
        // source and has no effect on membership or lookup.
        MANUALLY_VALIDATED_ANTENNAS.add("Terrawave M6060060P1D320 5GHz 6dBi");
        MANUALLY_VALIDATED_ANTENNAS.add("Terrawave M6060060P1D43602V 2.4GHz 6dBi");
        MANUALLY_VALIDATED_ANTENNAS.add("Terrawave M6060060P1D43602V 5GHz 6dBi");
        MANUALLY_VALIDATED_ANTENNAS.add("Terrawave M6040060O2D1802RS 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Terrawave M60600060P3D63602 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Terrawave M60600060P3D63602 5GHz");
        // Model texts here are plain numbers after the series word. They are compared as text like
        // every other entry, not read as numbers, so no range of models is implied.
        MANUALLY_VALIDATED_ANTENNAS.add("Ruckus ZoneFlex 7962 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruckus ZoneFlex 7363 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruckus ZoneFlex 7363 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruckus ZoneFlex 7343 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruckus ZoneFlex R700 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruckus ZoneFlex R700 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruckus ZoneFlex R710 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Ruckus ZoneFlex R710 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("NEC 180deg Sector 5GHz 10.8dBi");
        MANUALLY_VALIDATED_ANTENNAS.add("D-Link DWL-3260AP 2.4GHz");
        // This model is listed both as a bare band name and with ANT suffixes, and each string
        // matches on its own. A name with a longer model text and the same ANT2 suffix is listed
        // in the second set instead. The two strings are distinct keys, so each method answers
        // only for its own exact string.
        MANUALLY_VALIDATED_ANTENNAS.add("HP Wireless AP530 2.4GHz ANT1");
        MANUALLY_VALIDATED_ANTENNAS.add("HP Wireless AP530 2.4GHz ANT2");
        MANUALLY_VALIDATED_ANTENNAS.add("HP Wireless AP530 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("HP Wireless AP530 5GHz ANT3");
        MANUALLY_VALIDATED_ANTENNAS.add("HP Wireless AP530 5GHz ANT4");
        MANUALLY_VALIDATED_ANTENNAS.add("HP Wireless AP530 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Watchguard AP325 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Watchguard AP325 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Watchguard AP327X 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Xirrus ANT-DIR30-2x2-01 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Xirrus ANT-IN-DIR60-4x4-RPSMA 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Xirrus XD4-240 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Xirrus XD4-240 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Zyxel NWA1123-AC HD 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Zyxel NWA1123-AC HD 5GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Zyxel NWA5123-AC HD 2.4GHz");
        MANUALLY_VALIDATED_ANTENNAS.add("Zyxel NWA5123-AC HD 5GHz");
        // This is the last add to the first set. Any entry added after it but still inside this
        // block goes to whichever set its add call names.
        MANUALLY_VALIDATED_ANTENNAS.add("Zyxel WAX650S 5GHz");

        // This is the first entry of the second set, which only isDirectionalButMainBeamNotFront
        // reads. Band text here is not limited to 2.4GHz and 5GHz; some entries name a narrower
        // figure such as 5.47GHz or 5.4GHz. Because lookup compares the whole string, a name
        // giving 5GHz for such a model returns false.
        DIRECTIONAL_MAIN_BEAM_NOT_IN_FRONT.add("Avaya AP-2330 5.47GHz");
        DIRECTIONAL_MAIN_BEAM_NOT_IN_FRONT.add("AccelTex ATS-OHDP-245-46-3 2.4GHz 4dBi");
        DIRECTIONAL_MAIN_BEAM_NOT_IN_FRONT.add("AccelTex ATS-OHDP-245-46-3 5GHz 6dBi");
        DIRECTIONAL_MAIN_BEAM_NOT_IN_FRONT.add("AccelTex ATS-OHDP-245-46-4 5GHz 6dBi");
        DIRECTIONAL_MAIN_BEAM_NOT_IN_FRONT.add("Cisco AIR-ANT5160NP-R 5GHz 6dBi");
        DIRECTIONAL_MAIN_BEAM_NOT_IN_FRONT.add("Cisco AP1040 2.4GHz");
        DIRECTIONAL_MAIN_BEAM_NOT_IN_FRONT.add("Cisco AP1140 2.4GHz");
        DIRECTIONAL_MAIN_BEAM_NOT_IN_FRONT.add("Cisco AP3500 2.4GHz");
        DIRECTIONAL_MAIN_BEAM_NOT_IN_FRONT.add("D-Link DAP-3110 2.4GHz");
        DIRECTIONAL_MAIN_BEAM_NOT_IN_FRONT.add("Enterasys AP2610 2.4GHz");
        DIRECTIONAL_MAIN_BEAM_NOT_IN_FRONT.add("Enterasys AP2630 2.4GHz");
        DIRECTIONAL_MAIN_BEAM_NOT_IN_FRONT.add("Enterasys AP2640 2.4GHz");
        DIRECTIONAL_MAIN_BEAM_NOT_IN_FRONT.add("Extreme Networks WS-AI-5Q05025 5GHz 5dBi");
        DIRECTIONAL_MAIN_BEAM_NOT_IN_FRONT.add("Extreme Networks WS-AO-5Q05025N 5GHz 5dBi");
        DIRECTIONAL_MAIN_BEAM_NOT_IN_FRONT.add("Extreme Networks WS-AO-5Q11025N 5GHz 11dBi");
        DIRECTIONAL_MAIN_BEAM_NOT_IN_FRONT.add("Fortinet FortiAP-220A 5 GHz");
        DIRECTIONAL_MAIN_BEAM_NOT_IN_FRONT.add("HP ProCurve Wireless AP530 2.4GHz ANT2");
        DIRECTIONAL_MAIN_BEAM_NOT_IN_FRONT.add("Juniper WLA371 5GHz");
        DIRECTIONAL_MAIN_BEAM_NOT_IN_FRONT.add("Juniper WLA372 5.4GHz");
        DIRECTIONAL_MAIN_BEAM_NOT_IN_FRONT.add("Meraki MR11 5GHz");
        DIRECTIONAL_MAIN_BEAM_NOT_IN_FRONT.add("Meraki MR14 5GHz");
        DIRECTIONAL_MAIN_BEAM_NOT_IN_FRONT.add("Nortel AP-2330 5.47GHz");
        DIRECTIONAL_MAIN_BEAM_NOT_IN_FRONT.add("Panorama Antenna IN2000 2.4GHz 7dBi");
        DIRECTIONAL_MAIN_BEAM_NOT_IN_FRONT.add("Proxim AP-4000 ANT2 2.4GHz");
        DIRECTIONAL_MAIN_BEAM_NOT_IN_FRONT.add("Proxim AP-700 5GHz");
        DIRECTIONAL_MAIN_BEAM_NOT_IN_FRONT.add("Proxim AP-700 ANT2 5GHz");
        DIRECTIONAL_MAIN_BEAM_NOT_IN_FRONT.add("Trapeze MP-371 5.47GHz");
        DIRECTIONAL_MAIN_BEAM_NOT_IN_FRONT.add("Trapeze MP-372 5.47 GHz");
        DIRECTIONAL_MAIN_BEAM_NOT_IN_FRONT.add("Zyxel EXT-114 2.4GHz 14Bi");
        DIRECTIONAL_MAIN_BEAM_NOT_IN_FRONT.add("Zyxel EXT-118 2.4GHz 18dBi");

        // The entries after the blank line still go into the second set. Characters such as a plus
        // sign and the word Sector are plain string content and must appear in a name exactly as
        // written here to match.
        DIRECTIONAL_MAIN_BEAM_NOT_IN_FRONT.add("HP J9169 2.4GHz 8dBi Sector");
        DIRECTIONAL_MAIN_BEAM_NOT_IN_FRONT.add("Zebra AP7161 + IN2000 2.4GHz");
        DIRECTIONAL_MAIN_BEAM_NOT_IN_FRONT.add("Zebra AP7181 2.4GHz");
    }

    /**
     * Returns true only when the name equals a listed entry exactly. Nothing else in the
     * AntennaType affects the result, and a miss simply returns false, with no fallback lookup, no
     * error and no logging. For example, a name that equals a listed entry returns true, while the
     * same name with one trailing space returns false, because String.equals compares every
     * character.
     */
    public static boolean isManuallyValidated(AntennaType antenna) {
        // A null antenna throws NullPointerException here, before any lookup.
        // HashSet.contains accepts null, and no null is ever added. A null name therefore returns
        // false rather than throwing. An empty name also returns false, since the static block
        // adds no empty string.
        return MANUALLY_VALIDATED_ANTENNAS.contains(antenna.getName());
    }

    /**
     * Uses the same exact-match mechanism as isManuallyValidated, but on the second set. A true
     * result means only that the name is listed. The method reads no radiation pattern and checks
     * no other property of the antenna, and its answer does not depend on whether the name is also
     * in the first set.
     */
    public static boolean isDirectionalButMainBeamNotFront(AntennaType antenna) {
        // A null antenna throws NullPointerException here.
        // A null or empty name returns false, because neither value is ever added to this set. Any
        // name differing from a listed entry by case, spacing or suffix also returns false.
        return DIRECTIONAL_MAIN_BEAM_NOT_IN_FRONT.contains(antenna.getName());
    }
}
