package oracle.eclipse.tools.webtier.jsp.model.jsptagbase;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Enumeration of locale codes offered as tag attribute values. Each constant carries three things:
 * an integer value, a name and a literal. The integer value matches the constant's position in the
 * declaration list and in VALUES_ARRAY, counting from 0 here up to 135 at ZH_TW. The integer
 * lookup get(int), the *_VALUE constants and the array must all be kept in step. Add new entries
 * at the end with the next free number, or renumber all three places together. Stored integer
 * values resolve through get(int), so a number that silently moves would map to a different
 * locale.
 */
public enum LocaleType implements Enumerator {
    /**
     * The only constant whose name differs from its literal. The literal is the empty string, so
     * get("") returns this constant, while getByName("") returns null. Its name "EMPTY_VALUE" is
     * found only by getByName, not by get(String). Keep it first so that value 0 and array index 0
     * both refer to it.
     */
    EMPTY_VALUE(0, "EMPTY_VALUE", ""),
    /**
     * From here on, name and literal are the same string, such as "ar" or "ar_AE". For these
     * entries get(String) and getByName return the same constant for the same argument. The
     * literal keeps the lowercase language part, an underscore, and the uppercase region part
     * exactly as written. Lookups compare with String.equals, so they are case sensitive: "AR_AE"
     * or "ar-AE" finds nothing.
     */
    AR(1, "ar", "ar"),
    AR_AE(2, "ar_AE", "ar_AE"),
    AR_BH(3, "ar_BH", "ar_BH"),
    AR_DZ(4, "ar_DZ", "ar_DZ"),
    AR_EG(5, "ar_EG", "ar_EG"),
    AR_IQ(6, "ar_IQ", "ar_IQ"),
    AR_JO(7, "ar_JO", "ar_JO"),
    AR_KW(8, "ar_KW", "ar_KW"),
    AR_LB(9, "ar_LB", "ar_LB"),
    AR_LY(10, "ar_LY", "ar_LY"),
    AR_MA(11, "ar_MA", "ar_MA"),
    AR_OM(12, "ar_OM", "ar_OM"),
    AR_QA(13, "ar_QA", "ar_QA"),
    AR_SA(14, "ar_SA", "ar_SA"),
    AR_SD(15, "ar_SD", "ar_SD"),
    AR_SY(16, "ar_SY", "ar_SY"),
    AR_TN(17, "ar_TN", "ar_TN"),
    AR_YE(18, "ar_YE", "ar_YE"),
    BE(19, "be", "be"),
    BE_BY(20, "be_BY", "be_BY"),
    BG(21, "bg", "bg"),
    BG_BG(22, "bg_BG", "bg_BG"),
    CA(23, "ca", "ca"),
    CA_ES(24, "ca_ES", "ca_ES"),
    CS(25, "cs", "cs"),
    CS_CZ(26, "cs_CZ", "cs_CZ"),
    DA(27, "da", "da"),
    DA_DK(28, "da_DK", "da_DK"),
    DE(29, "de", "de"),
    DE_AT(30, "de_AT", "de_AT"),
    DE_CH(31, "de_CH", "de_CH"),
    DE_DE(32, "de_DE", "de_DE"),
    DE_LU(33, "de_LU", "de_LU"),
    EL(34, "el", "el"),
    EL_GR(35, "el_GR", "el_GR"),
    EN(36, "en", "en"),
    EN_AU(37, "en_AU", "en_AU"),
    EN_CA(38, "en_CA", "en_CA"),
    EN_GB(39, "en_GB", "en_GB"),
    EN_IE(40, "en_IE", "en_IE"),
    EN_IN(41, "en_IN", "en_IN"),
    EN_NZ(42, "en_NZ", "en_NZ"),
    EN_US(43, "en_US", "en_US"),
    EN_ZA(44, "en_ZA", "en_ZA"),
    ES(45, "es", "es"),
    ES_AR(46, "es_AR", "es_AR"),
    ES_BO(47, "es_BO", "es_BO"),
    ES_CL(48, "es_CL", "es_CL"),
    ES_CO(49, "es_CO", "es_CO"),
    ES_CR(50, "es_CR", "es_CR"),
    ES_DO(51, "es_DO", "es_DO"),
    ES_EC(52, "es_EC", "es_EC"),
    ES_ES(53, "es_ES", "es_ES"),
    ES_GT(54, "es_GT", "es_GT"),
    ES_HN(55, "es_HN", "es_HN"),
    ES_MX(56, "es_MX", "es_MX"),
    ES_NI(57, "es_NI", "es_NI"),
    ES_PA(58, "es_PA", "es_PA"),
    ES_PE(59, "es_PE", "es_PE"),
    ES_PR(60, "es_PR", "es_PR"),
    ES_PY(61, "es_PY", "es_PY"),
    ES_SV(62, "es_SV", "es_SV"),
    ES_UY(63, "es_UY", "es_UY"),
    ES_VE(64, "es_VE", "es_VE"),
    ET(65, "et", "et"),
    ET_EE(66, "et_EE", "et_EE"),
    FI(67, "fi", "fi"),
    FI_FI(68, "fi_FI", "fi_FI"),
    FR(69, "fr", "fr"),
    FR_BE(70, "fr_BE", "fr_BE"),
    FR_CA(71, "fr_CA", "fr_CA"),
    FR_CH(72, "fr_CH", "fr_CH"),
    FR_FR(73, "fr_FR", "fr_FR"),
    FR_LU(74, "fr_LU", "fr_LU"),
    /**
     * Unlike its neighbours, this entry has no matching language-only constant in the list. A
     * lookup of "hi" returns null while "hi_IN" succeeds.
     */
    HI_IN(75, "hi_IN", "hi_IN"),
    HR(76, "hr", "hr"),
    HR_HR(77, "hr_HR", "hr_HR"),
    HU(78, "hu", "hu"),
    HU_HU(79, "hu_HU", "hu_HU"),
    IS(80, "is", "is"),
    IS_IS(81, "is_IS", "is_IS"),
    IT(82, "it", "it"),
    IT_CH(83, "it_CH", "it_CH"),
    IT_IT(84, "it_IT", "it_IT"),
    IW(85, "iw", "iw"),
    IW_IL(86, "iw_IL", "iw_IL"),
    JA(87, "ja", "ja"),
    JA_JP(88, "ja_JP", "ja_JP"),
    KO(89, "ko", "ko"),
    KO_KR(90, "ko_KR", "ko_KR"),
    LT(91, "lt", "lt"),
    LT_LT(92, "lt_LT", "lt_LT"),
    LV(93, "lv", "lv"),
    LV_LV(94, "lv_LV", "lv_LV"),
    MK(95, "mk", "mk"),
    MK_MK(96, "mk_MK", "mk_MK"),
    NL(97, "nl", "nl"),
    NL_BE(98, "nl_BE", "nl_BE"),
    NL_NL(99, "nl_NL", "nl_NL"),
    NO(100, "no", "no"),
    NO_NO(101, "no_NO", "no_NO"),
    /**
     * The literal has three underscore-separated parts. Lookups treat it as one opaque string, so
     * only the full "no_NO_NY" matches. It is not found by splitting or by prefix.
     */
    NO_NO_NY(102, "no_NO_NY", "no_NO_NY"),
    PL(103, "pl", "pl"),
    PL_PL(104, "pl_PL", "pl_PL"),
    PT(105, "pt", "pt"),
    PT_BR(106, "pt_BR", "pt_BR"),
    PT_PT(107, "pt_PT", "pt_PT"),
    RO(108, "ro", "ro"),
    RO_RO(109, "ro_RO", "ro_RO"),
    RU(110, "ru", "ru"),
    RU_RU(111, "ru_RU", "ru_RU"),
    SK(112, "sk", "sk"),
    SK_SK(113, "sk_SK", "sk_SK"),
    SL(114, "sl", "sl"),
    SL_SI(115, "sl_SI", "sl_SI"),
    SQ(116, "sq", "sq"),
    SQ_AL(117, "sq_AL", "sq_AL"),
    SR(118, "sr", "sr"),
    SR_BA(119, "sr_BA", "sr_BA"),
    SR_CS(120, "sr_CS", "sr_CS"),
    SV(121, "sv", "sv"),
    SV_SE(122, "sv_SE", "sv_SE"),
    TH(123, "th", "th"),
    TH_TH(124, "th_TH", "th_TH"),
    /**
     * A three-part literal like NO_NO_NY above. It matches only as the whole string "th_TH_TH".
     */
    TH_TH_TH(125, "th_TH_TH", "th_TH_TH"),
    TR(126, "tr", "tr"),
    TR_TR(127, "tr_TR", "tr_TR"),
    UK(128, "uk", "uk"),
    UK_UA(129, "uk_UA", "uk_UA"),
    VI(130, "vi", "vi"),
    VI_VN(131, "vi_VN", "vi_VN"),
    ZH(132, "zh", "zh"),
    ZH_CN(133, "zh_CN", "zh_CN"),
    ZH_HK(134, "zh_HK", "zh_HK"),
    /**
     * Last entry. Its value, 135, is also the highest index of VALUES_ARRAY and the highest case
     * in get(int).
     */
    ZH_TW(135, "zh_TW", "zh_TW");

    /**
     * The '<em><b>EMPTY VALUE</b></em>' literal value.
     * @see #EMPTY_VALUE
     */
    public static final int EMPTY_VALUE_VALUE = 0;

    /**
     * The '<em><b>AR</b></em>' literal value.
     * @see #AR
     */
    public static final int AR_VALUE = 1;

    /**
     * The '<em><b>AR AE</b></em>' literal value.
     * @see #AR_AE
     */
    public static final int AR_AE_VALUE = 2;

    /**
     * The '<em><b>AR BH</b></em>' literal value.
     * @see #AR_BH
     */
    public static final int AR_BH_VALUE = 3;

    /**
     * The '<em><b>AR DZ</b></em>' literal value.
     * @see #AR_DZ
     */
    public static final int AR_DZ_VALUE = 4;

    /**
     * The '<em><b>AR EG</b></em>' literal value.
     * @see #AR_EG
     */
    public static final int AR_EG_VALUE = 5;

    /**
     * The '<em><b>AR IQ</b></em>' literal value.
     * @see #AR_IQ
     */
    public static final int AR_IQ_VALUE = 6;

    /**
     * The '<em><b>AR JO</b></em>' literal value.
     * @see #AR_JO
     */
    public static final int AR_JO_VALUE = 7;

    /**
     * The '<em><b>AR KW</b></em>' literal value.
     * @see #AR_KW
     */
    public static final int AR_KW_VALUE = 8;

    /**
     * The '<em><b>AR LB</b></em>' literal value.
     * @see #AR_LB
     */
    public static final int AR_LB_VALUE = 9;

    /**
     * The '<em><b>AR LY</b></em>' literal value.
     * @see #AR_LY
     */
    public static final int AR_LY_VALUE = 10;

    /**
     * The '<em><b>AR MA</b></em>' literal value.
     * @see #AR_MA
     */
    public static final int AR_MA_VALUE = 11;

    /**
     * The '<em><b>AR OM</b></em>' literal value.
     * @see #AR_OM
     */
    public static final int AR_OM_VALUE = 12;

    /**
     * The '<em><b>AR QA</b></em>' literal value.
     * @see #AR_QA
     */
    public static final int AR_QA_VALUE = 13;

    /**
     * The '<em><b>AR SA</b></em>' literal value.
     * @see #AR_SA
     */
    public static final int AR_SA_VALUE = 14;

    /**
     * The '<em><b>AR SD</b></em>' literal value.
     * @see #AR_SD
     */
    public static final int AR_SD_VALUE = 15;

    /**
     * The '<em><b>AR SY</b></em>' literal value.
     * @see #AR_SY
     */
    public static final int AR_SY_VALUE = 16;

    /**
     * The '<em><b>AR TN</b></em>' literal value.
     * @see #AR_TN
     */
    public static final int AR_TN_VALUE = 17;

    /**
     * The '<em><b>AR YE</b></em>' literal value.
     * @see #AR_YE
     */
    public static final int AR_YE_VALUE = 18;

    /**
     * The '<em><b>BE</b></em>' literal value.
     * @see #BE
     */
    public static final int BE_VALUE = 19;

    /**
     * The '<em><b>BE BY</b></em>' literal value.
     * @see #BE_BY
     */
    public static final int BE_BY_VALUE = 20;

    /**
     * The '<em><b>BG</b></em>' literal value.
     * @see #BG
     */
    public static final int BG_VALUE = 21;

    /**
     * The '<em><b>BG BG</b></em>' literal value.
     * @see #BG_BG
     */
    public static final int BG_BG_VALUE = 22;

    /**
     * The '<em><b>CA</b></em>' literal value.
     * @see #CA
     */
    public static final int CA_VALUE = 23;

    /**
     * The '<em><b>CA ES</b></em>' literal value.
     * @see #CA_ES
     */
    public static final int CA_ES_VALUE = 24;

    /**
     * The '<em><b>CS</b></em>' literal value.
     * @see #CS
     */
    public static final int CS_VALUE = 25;

    /**
     * The '<em><b>CS CZ</b></em>' literal value.
     * @see #CS_CZ
     */
    public static final int CS_CZ_VALUE = 26;

    /**
     * The '<em><b>DA</b></em>' literal value.
     * @see #DA
     */
    public static final int DA_VALUE = 27;

    /**
     * The '<em><b>DA DK</b></em>' literal value.
     * @see #DA_DK
     */
    public static final int DA_DK_VALUE = 28;

    /**
     * The '<em><b>DE</b></em>' literal value.
     * @see #DE
     */
    public static final int DE_VALUE = 29;

    /**
     * The '<em><b>DE AT</b></em>' literal value.
     * @see #DE_AT
     */
    public static final int DE_AT_VALUE = 30;

    /**
     * The '<em><b>DE CH</b></em>' literal value.
     * @see #DE_CH
     */
    public static final int DE_CH_VALUE = 31;

    /**
     * The '<em><b>DE DE</b></em>' literal value.
     * @see #DE_DE
     */
    public static final int DE_DE_VALUE = 32;

    /**
     * The '<em><b>DE LU</b></em>' literal value.
     * @see #DE_LU
     */
    public static final int DE_LU_VALUE = 33;

    /**
     * The '<em><b>EL</b></em>' literal value.
     * @see #EL
     */
    public static final int EL_VALUE = 34;

    /**
     * The '<em><b>EL GR</b></em>' literal value.
     * @see #EL_GR
     */
    public static final int EL_GR_VALUE = 35;

    /**
     * The '<em><b>EN</b></em>' literal value.
     * @see #EN
     */
    public static final int EN_VALUE = 36;

    /**
     * The '<em><b>EN AU</b></em>' literal value.
     * @see #EN_AU
     */
    public static final int EN_AU_VALUE = 37;

    /**
     * The '<em><b>EN CA</b></em>' literal value.
     * @see #EN_CA
     */
    public static final int EN_CA_VALUE = 38;

    /**
     * The '<em><b>EN GB</b></em>' literal value.
     * @see #EN_GB
     */
    public static final int EN_GB_VALUE = 39;

    /**
     * The '<em><b>EN IE</b></em>' literal value.
     * @see #EN_IE
     */
    public static final int EN_IE_VALUE = 40;

    /**
     * The '<em><b>EN IN</b></em>' literal value.
     * @see #EN_IN
     */
    public static final int EN_IN_VALUE = 41;

    /**
     * The '<em><b>EN NZ</b></em>' literal value.
     * @see #EN_NZ
     */
    public static final int EN_NZ_VALUE = 42;

    /**
     * The '<em><b>EN US</b></em>' literal value.
     * @see #EN_US
     */
    public static final int EN_US_VALUE = 43;

    /**
     * The '<em><b>EN ZA</b></em>' literal value.
     * @see #EN_ZA
     */
    public static final int EN_ZA_VALUE = 44;

    /**
     * The '<em><b>ES</b></em>' literal value.
     * @see #ES
     */
    public static final int ES_VALUE = 45;

    /**
     * The '<em><b>ES AR</b></em>' literal value.
     * @see #ES_AR
     */
    public static final int ES_AR_VALUE = 46;

    /**
     * The '<em><b>ES BO</b></em>' literal value.
     * @see #ES_BO
     */
    public static final int ES_BO_VALUE = 47;

    /**
     * The '<em><b>ES CL</b></em>' literal value.
     * @see #ES_CL
     */
    public static final int ES_CL_VALUE = 48;

    /**
     * The '<em><b>ES CO</b></em>' literal value.
     * @see #ES_CO
     */
    public static final int ES_CO_VALUE = 49;

    /**
     * The '<em><b>ES CR</b></em>' literal value.
     * @see #ES_CR
     */
    public static final int ES_CR_VALUE = 50;

    /**
     * The '<em><b>ES DO</b></em>' literal value.
     * @see #ES_DO
     */
    public static final int ES_DO_VALUE = 51;

    /**
     * The '<em><b>ES EC</b></em>' literal value.
     * @see #ES_EC
     */
    public static final int ES_EC_VALUE = 52;

    /**
     * The '<em><b>ES ES</b></em>' literal value.
     * @see #ES_ES
     */
    public static final int ES_ES_VALUE = 53;

    /**
     * The '<em><b>ES GT</b></em>' literal value.
     * @see #ES_GT
     */
    public static final int ES_GT_VALUE = 54;

    /**
     * The '<em><b>ES HN</b></em>' literal value.
     * @see #ES_HN
     */
    public static final int ES_HN_VALUE = 55;

    /**
     * The '<em><b>ES MX</b></em>' literal value.
     * @see #ES_MX
     */
    public static final int ES_MX_VALUE = 56;

    /**
     * The '<em><b>ES NI</b></em>' literal value.
     * @see #ES_NI
     */
    public static final int ES_NI_VALUE = 57;

    /**
     * The '<em><b>ES PA</b></em>' literal value.
     * @see #ES_PA
     */
    public static final int ES_PA_VALUE = 58;

    /**
     * The '<em><b>ES PE</b></em>' literal value.
     * @see #ES_PE
     */
    public static final int ES_PE_VALUE = 59;

    /**
     * The '<em><b>ES PR</b></em>' literal value.
     * @see #ES_PR
     */
    public static final int ES_PR_VALUE = 60;

    /**
     * The '<em><b>ES PY</b></em>' literal value.
     * @see #ES_PY
     */
    public static final int ES_PY_VALUE = 61;

    /**
     * The '<em><b>ES SV</b></em>' literal value.
     * @see #ES_SV
     */
    public static final int ES_SV_VALUE = 62;

    /**
     * The '<em><b>ES UY</b></em>' literal value.
     * @see #ES_UY
     */
    public static final int ES_UY_VALUE = 63;

    /**
     * The '<em><b>ES VE</b></em>' literal value.
     * @see #ES_VE
     */
    public static final int ES_VE_VALUE = 64;

    /**
     * The '<em><b>ET</b></em>' literal value.
     * @see #ET
     */
    public static final int ET_VALUE = 65;

    /**
     * The '<em><b>ET EE</b></em>' literal value.
     * @see #ET_EE
     */
    public static final int ET_EE_VALUE = 66;

    /**
     * The '<em><b>FI</b></em>' literal value.
     * @see #FI
     */
    public static final int FI_VALUE = 67;

    /**
     * The '<em><b>FI FI</b></em>' literal value.
     * @see #FI_FI
     */
    public static final int FI_FI_VALUE = 68;

    /**
     * The '<em><b>FR</b></em>' literal value.
     * @see #FR
     */
    public static final int FR_VALUE = 69;

    /**
     * The '<em><b>FR BE</b></em>' literal value.
     * @see #FR_BE
     */
    public static final int FR_BE_VALUE = 70;

    /**
     * The '<em><b>FR CA</b></em>' literal value.
     * @see #FR_CA
     */
    public static final int FR_CA_VALUE = 71;

    /**
     * The '<em><b>FR CH</b></em>' literal value.
     * @see #FR_CH
     */
    public static final int FR_CH_VALUE = 72;

    /**
     * The '<em><b>FR FR</b></em>' literal value.
     * @see #FR_FR
     */
    public static final int FR_FR_VALUE = 73;

    /**
     * The '<em><b>FR LU</b></em>' literal value.
     * @see #FR_LU
     */
    public static final int FR_LU_VALUE = 74;

    /**
     * The '<em><b>HI IN</b></em>' literal value.
     * @see #HI_IN
     */
    public static final int HI_IN_VALUE = 75;

    /**
     * The '<em><b>HR</b></em>' literal value.
     * @see #HR
     */
    public static final int HR_VALUE = 76;

    /**
     * The '<em><b>HR HR</b></em>' literal value.
     * @see #HR_HR
     */
    public static final int HR_HR_VALUE = 77;

    /**
     * The '<em><b>HU</b></em>' literal value.
     * @see #HU
     */
    public static final int HU_VALUE = 78;

    /**
     * The '<em><b>HU HU</b></em>' literal value.
     * @see #HU_HU
     */
    public static final int HU_HU_VALUE = 79;

    /**
     * The '<em><b>IS</b></em>' literal value.
     * @see #IS
     */
    public static final int IS_VALUE = 80;

    /**
     * The '<em><b>IS IS</b></em>' literal value.
     * @see #IS_IS
     */
    public static final int IS_IS_VALUE = 81;

    /**
     * The '<em><b>IT</b></em>' literal value.
     * @see #IT
     */
    public static final int IT_VALUE = 82;

    /**
     * The '<em><b>IT CH</b></em>' literal value.
     * @see #IT_CH
     */
    public static final int IT_CH_VALUE = 83;

    /**
     * The '<em><b>IT IT</b></em>' literal value.
     * @see #IT_IT
     */
    public static final int IT_IT_VALUE = 84;

    /**
     * The '<em><b>IW</b></em>' literal value.
     * @see #IW
     */
    public static final int IW_VALUE = 85;

    /**
     * The '<em><b>IW IL</b></em>' literal value.
     * @see #IW_IL
     */
    public static final int IW_IL_VALUE = 86;

    /**
     * The '<em><b>JA</b></em>' literal value.
     * @see #JA
     */
    public static final int JA_VALUE = 87;

    /**
     * The '<em><b>JA JP</b></em>' literal value.
     * @see #JA_JP
     */
    public static final int JA_JP_VALUE = 88;

    /**
     * The '<em><b>KO</b></em>' literal value.
     * @see #KO
     */
    public static final int KO_VALUE = 89;

    /**
     * The '<em><b>KO KR</b></em>' literal value.
     * @see #KO_KR
     */
    public static final int KO_KR_VALUE = 90;

    /**
     * The '<em><b>LT</b></em>' literal value.
     * @see #LT
     */
    public static final int LT_VALUE = 91;

    /**
     * The '<em><b>LT LT</b></em>' literal value.
     * @see #LT_LT
     */
    public static final int LT_LT_VALUE = 92;

    /**
     * The '<em><b>LV</b></em>' literal value.
     * @see #LV
     */
    public static final int LV_VALUE = 93;

    /**
     * The '<em><b>LV LV</b></em>' literal value.
     * @see #LV_LV
     */
    public static final int LV_LV_VALUE = 94;

    /**
     * The '<em><b>MK</b></em>' literal value.
     * @see #MK
     */
    public static final int MK_VALUE = 95;

    /**
     * The '<em><b>MK MK</b></em>' literal value.
     * @see #MK_MK
     */
    public static final int MK_MK_VALUE = 96;

    /**
     * The '<em><b>NL</b></em>' literal value.
     * @see #NL
     */
    public static final int NL_VALUE = 97;

    /**
     * The '<em><b>NL BE</b></em>' literal value.
     * @see #NL_BE
     */
    public static final int NL_BE_VALUE = 98;

    /**
     * The '<em><b>NL NL</b></em>' literal value.
     * @see #NL_NL
     */
    public static final int NL_NL_VALUE = 99;

    /**
     * The '<em><b>NO</b></em>' literal value.
     * @see #NO
     */
    public static final int NO_VALUE = 100;

    /**
     * The '<em><b>NO NO</b></em>' literal value.
     * @see #NO_NO
     */
    public static final int NO_NO_VALUE = 101;

    /**
     * The '<em><b>NO NO NY</b></em>' literal value.
     * @see #NO_NO_NY
     */
    public static final int NO_NO_NY_VALUE = 102;

    /**
     * The '<em><b>PL</b></em>' literal value.
     * @see #PL
     */
    public static final int PL_VALUE = 103;

    /**
     * The '<em><b>PL PL</b></em>' literal value.
     * @see #PL_PL
     */
    public static final int PL_PL_VALUE = 104;

    /**
     * The '<em><b>PT</b></em>' literal value.
     * @see #PT
     */
    public static final int PT_VALUE = 105;

    /**
     * The '<em><b>PT BR</b></em>' literal value.
     * @see #PT_BR
     */
    public static final int PT_BR_VALUE = 106;

    /**
     * The '<em><b>PT PT</b></em>' literal value.
     * @see #PT_PT
     */
    public static final int PT_PT_VALUE = 107;

    /**
     * The '<em><b>RO</b></em>' literal value.
     * @see #RO
     */
    public static final int RO_VALUE = 108;

    /**
     * The '<em><b>RO RO</b></em>' literal value.
     * @see #RO_RO
     */
    public static final int RO_RO_VALUE = 109;

    /**
     * The '<em><b>RU</b></em>' literal value.
     * @see #RU
     */
    public static final int RU_VALUE = 110;

    /**
     * The '<em><b>RU RU</b></em>' literal value.
     * @see #RU_RU
     */
    public static final int RU_RU_VALUE = 111;

    /**
     * The '<em><b>SK</b></em>' literal value.
     * @see #SK
     */
    public static final int SK_VALUE = 112;

    /**
     * The '<em><b>SK SK</b></em>' literal value.
     * @see #SK_SK
     */
    public static final int SK_SK_VALUE = 113;

    /**
     * The '<em><b>SL</b></em>' literal value.
     * @see #SL
     */
    public static final int SL_VALUE = 114;

    /**
     * The '<em><b>SL SI</b></em>' literal value.
     * @see #SL_SI
     */
    public static final int SL_SI_VALUE = 115;

    /**
     * The '<em><b>SQ</b></em>' literal value.
     * @see #SQ
     */
    public static final int SQ_VALUE = 116;

    /**
     * The '<em><b>SQ AL</b></em>' literal value.
     * @see #SQ_AL
     */
    public static final int SQ_AL_VALUE = 117;

    /**
     * The '<em><b>SR</b></em>' literal value.
     * @see #SR
     */
    public static final int SR_VALUE = 118;

    /**
     * The '<em><b>SR BA</b></em>' literal value.
     * @see #SR_BA
     */
    public static final int SR_BA_VALUE = 119;

    /**
     * The '<em><b>SR CS</b></em>' literal value.
     * @see #SR_CS
     */
    public static final int SR_CS_VALUE = 120;

    /**
     * The '<em><b>SV</b></em>' literal value.
     * @see #SV
     */
    public static final int SV_VALUE = 121;

    /**
     * The '<em><b>SV SE</b></em>' literal value.
     * @see #SV_SE
     */
    public static final int SV_SE_VALUE = 122;

    /**
     * The '<em><b>TH</b></em>' literal value.
     * @see #TH
     */
    public static final int TH_VALUE = 123;

    /**
     * The '<em><b>TH TH</b></em>' literal value.
     * @see #TH_TH
     */
    public static final int TH_TH_VALUE = 124;

    /**
     * The '<em><b>TH TH TH</b></em>' literal value.
     * @see #TH_TH_TH
     */
    public static final int TH_TH_TH_VALUE = 125;

    /**
     * The '<em><b>TR</b></em>' literal value.
     * @see #TR
     */
    public static final int TR_VALUE = 126;

    /**
     * The '<em><b>TR TR</b></em>' literal value.
     * @see #TR_TR
     */
    public static final int TR_TR_VALUE = 127;

    /**
     * The '<em><b>UK</b></em>' literal value.
     * @see #UK
     */
    public static final int UK_VALUE = 128;

    /**
     * The '<em><b>UK UA</b></em>' literal value.
     * @see #UK_UA
     */
    public static final int UK_UA_VALUE = 129;

    /**
     * The '<em><b>VI</b></em>' literal value.
     * @see #VI
     */
    public static final int VI_VALUE = 130;

    /**
     * The '<em><b>VI VN</b></em>' literal value.
     * @see #VI_VN
     */
    public static final int VI_VN_VALUE = 131;

    /**
     * The '<em><b>ZH</b></em>' literal value.
     * @see #ZH
     */
    public static final int ZH_VALUE = 132;

    /**
     * The '<em><b>ZH CN</b></em>' literal value.
     * @see #ZH_CN
     */
    public static final int ZH_CN_VALUE = 133;

    /**
     * The '<em><b>ZH HK</b></em>' literal value.
     * @see #ZH_HK
     */
    public static final int ZH_HK_VALUE = 134;

    /**
     * The '<em><b>ZH TW</b></em>' literal value.
     * @see #ZH_TW
     */
    public static final int ZH_TW_VALUE = 135;

    /**
     * An array of all the '<em><b>Locale Type</b></em>' enumerators.
     */
    private static final LocaleType[] VALUES_ARRAY = new LocaleType[] {
            EMPTY_VALUE, AR, AR_AE, AR_BH, AR_DZ, AR_EG, AR_IQ, AR_JO, AR_KW, AR_LB, AR_LY, AR_MA, AR_OM, AR_QA, AR_SA,
            AR_SD, AR_SY, AR_TN, AR_YE, BE, BE_BY, BG, BG_BG, CA, CA_ES, CS, CS_CZ, DA, DA_DK, DE, DE_AT, DE_CH, DE_DE,
            DE_LU, EL, EL_GR, EN, EN_AU, EN_CA, EN_GB, EN_IE, EN_IN, EN_NZ, EN_US, EN_ZA, ES, ES_AR, ES_BO, ES_CL, ES_CO,
            ES_CR, ES_DO, ES_EC, ES_ES, ES_GT, ES_HN, ES_MX, ES_NI, ES_PA, ES_PE, ES_PR, ES_PY, ES_SV, ES_UY, ES_VE, ET,
            ET_EE, FI, FI_FI, FR, FR_BE, FR_CA, FR_CH, FR_FR, FR_LU, HI_IN, HR, HR_HR, HU, HU_HU, IS, IS_IS, IT, IT_CH,
            IT_IT, IW, IW_IL, JA, JA_JP, KO, KO_KR, LT, LT_LT, LV, LV_LV, MK, MK_MK, NL, NL_BE, NL_NL, NO, NO_NO, NO_NO_NY,
            PL, PL_PL, PT, PT_BR, PT_PT, RO, RO_RO, RU, RU_RU, SK, SK_SK, SL, SL_SI, SQ, SQ_AL, SR, SR_BA, SR_CS, SV,
            SV_SE, TH, TH_TH, TH_TH_TH, TR, TR_TR, UK, UK_UA, VI, VI_VN, ZH, ZH_CN, ZH_HK, ZH_TW,
    };

    /**
     * A public read-only list of all the '<em><b>Locale Type</b></em>' enumerators.
     */
    public static final List<LocaleType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Returns the '<em><b>Locale Type</b></em>' literal with the specified literal value.
     */
    public static LocaleType get(final String literal) {
        // Linear scan in declaration order, returning the first constant whose literal equals the
        // argument. Literals are distinct, so at most one can match. The comparison goes through
        // toString(), which this enum overrides to return the literal. Removing that override
        // would make it compare the Java constant names instead, such as "AR_AE", and break every
        // lookup by literal.
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            LocaleType result = VALUES_ARRAY[i];
            // The call is made on the stored literal, not on the argument. A null argument
            // therefore throws nothing: equals(null) is false for every entry and the method falls
            // through to return null. An empty string matches EMPTY_VALUE.
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        // Reached for null, for an unknown code, or for a code in the wrong case or with the wrong
        // separator. Callers must handle null rather than expect an exception.
        return null;
    }

    /**
     * Returns the '<em><b>Locale Type</b></em>' literal with the specified name.
     */
    public static LocaleType getByName(final String name) {
        // Same scan as get(String), but against getName(). The only practical difference is
        // EMPTY_VALUE, found here by "EMPTY_VALUE" and not by "".
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            LocaleType result = VALUES_ARRAY[i];
            // As above, a null name is safe because equals is called on the stored name, and it
            // yields null.
            if (result.getName().equals(name)) {
                return result;
            }
        }
        // Unknown, null or differently cased names all end here with null.
        return null;
    }

    /**
     * Returns the '<em><b>Locale Type</b></em>' literal with the specified integer value.
     */
    public static LocaleType get(final int value) {
        // Switches on the *_VALUE constants rather than indexing VALUES_ARRAY. An out-of-range
        // number, such as -1 or 136, therefore returns null instead of throwing
        // ArrayIndexOutOfBoundsException. Every case label must be a distinct compile-time
        // constant: giving two *_VALUE fields the same number stops the class from compiling.
        switch (value) {
        // Value 0 maps to the constant with the empty literal, not to null. A stored 0 therefore
        // reads back as a real, though empty, locale.
        case EMPTY_VALUE_VALUE:
            return EMPTY_VALUE;
        case AR_VALUE:
            return AR;
        case AR_AE_VALUE:
            return AR_AE;
        case AR_BH_VALUE:
            return AR_BH;
        case AR_DZ_VALUE:
            return AR_DZ;
        case AR_EG_VALUE:
            return AR_EG;
        case AR_IQ_VALUE:
            return AR_IQ;
        case AR_JO_VALUE:
            return AR_JO;
        case AR_KW_VALUE:
            return AR_KW;
        case AR_LB_VALUE:
            return AR_LB;
        case AR_LY_VALUE:
            return AR_LY;
        case AR_MA_VALUE:
            return AR_MA;
        case AR_OM_VALUE:
            return AR_OM;
        case AR_QA_VALUE:
            return AR_QA;
        case AR_SA_VALUE:
            return AR_SA;
        case AR_SD_VALUE:
            return AR_SD;
        case AR_SY_VALUE:
            return AR_SY;
        case AR_TN_VALUE:
            return AR_TN;
        case AR_YE_VALUE:
            return AR_YE;
        case BE_VALUE:
            return BE;
        case BE_BY_VALUE:
            return BE_BY;
        case BG_VALUE:
            return BG;
        case BG_BG_VALUE:
            return BG_BG;
        case CA_VALUE:
            return CA;
        case CA_ES_VALUE:
            return CA_ES;
        case CS_VALUE:
            return CS;
        case CS_CZ_VALUE:
            return CS_CZ;
        case DA_VALUE:
            return DA;
        case DA_DK_VALUE:
            return DA_DK;
        case DE_VALUE:
            return DE;
        case DE_AT_VALUE:
            return DE_AT;
        case DE_CH_VALUE:
            return DE_CH;
        case DE_DE_VALUE:
            return DE_DE;
        case DE_LU_VALUE:
            return DE_LU;
        case EL_VALUE:
            return EL;
        case EL_GR_VALUE:
            return EL_GR;
        case EN_VALUE:
            return EN;
        case EN_AU_VALUE:
            return EN_AU;
        case EN_CA_VALUE:
            return EN_CA;
        case EN_GB_VALUE:
            return EN_GB;
        case EN_IE_VALUE:
            return EN_IE;
        case EN_IN_VALUE:
            return EN_IN;
        case EN_NZ_VALUE:
            return EN_NZ;
        case EN_US_VALUE:
            return EN_US;
        case EN_ZA_VALUE:
            return EN_ZA;
        case ES_VALUE:
            return ES;
        case ES_AR_VALUE:
            return ES_AR;
        case ES_BO_VALUE:
            return ES_BO;
        case ES_CL_VALUE:
            return ES_CL;
        case ES_CO_VALUE:
            return ES_CO;
        case ES_CR_VALUE:
            return ES_CR;
        case ES_DO_VALUE:
            return ES_DO;
        case ES_EC_VALUE:
            return ES_EC;
        case ES_ES_VALUE:
            return ES_ES;
        case ES_GT_VALUE:
            return ES_GT;
        case ES_HN_VALUE:
            return ES_HN;
        case ES_MX_VALUE:
            return ES_MX;
        case ES_NI_VALUE:
            return ES_NI;
        case ES_PA_VALUE:
            return ES_PA;
        case ES_PE_VALUE:
            return ES_PE;
        case ES_PR_VALUE:
            return ES_PR;
        case ES_PY_VALUE:
            return ES_PY;
        case ES_SV_VALUE:
            return ES_SV;
        case ES_UY_VALUE:
            return ES_UY;
        case ES_VE_VALUE:
            return ES_VE;
        case ET_VALUE:
            return ET;
        case ET_EE_VALUE:
            return ET_EE;
        case FI_VALUE:
            return FI;
        case FI_FI_VALUE:
            return FI_FI;
        case FR_VALUE:
            return FR;
        case FR_BE_VALUE:
            return FR_BE;
        case FR_CA_VALUE:
            return FR_CA;
        case FR_CH_VALUE:
            return FR_CH;
        case FR_FR_VALUE:
            return FR_FR;
        case FR_LU_VALUE:
            return FR_LU;
        // 75 is the only value with no language-only neighbour before it. FR_LU is 74 and HR is
        // 76.
        case HI_IN_VALUE:
            return HI_IN;
        case HR_VALUE:
            return HR;
        case HR_HR_VALUE:
            return HR_HR;
        case HU_VALUE:
            return HU;
        case HU_HU_VALUE:
            return HU_HU;
        case IS_VALUE:
            return IS;
        case IS_IS_VALUE:
            return IS_IS;
        case IT_VALUE:
            return IT;
        case IT_CH_VALUE:
            return IT_CH;
        case IT_IT_VALUE:
            return IT_IT;
        case IW_VALUE:
            return IW;
        case IW_IL_VALUE:
            return IW_IL;
        case JA_VALUE:
            return JA;
        case JA_JP_VALUE:
            return JA_JP;
        case KO_VALUE:
            return KO;
        case KO_KR_VALUE:
            return KO_KR;
        case LT_VALUE:
            return LT;
        case LT_LT_VALUE:
            return LT_LT;
        case LV_VALUE:
            return LV;
        case LV_LV_VALUE:
            return LV_LV;
        case MK_VALUE:
            return MK;
        case MK_MK_VALUE:
            return MK_MK;
        case NL_VALUE:
            return NL;
        case NL_BE_VALUE:
            return NL_BE;
        case NL_NL_VALUE:
            return NL_NL;
        case NO_VALUE:
            return NO;
        case NO_NO_VALUE:
            return NO_NO;
        // 102 sits between NO_NO (101) and PL (103). The three-part entries take an ordinary slot
        // in the numbering.
        case NO_NO_NY_VALUE:
            return NO_NO_NY;
        case PL_VALUE:
            return PL;
        case PL_PL_VALUE:
            return PL_PL;
        case PT_VALUE:
            return PT;
        case PT_BR_VALUE:
            return PT_BR;
        case PT_PT_VALUE:
            return PT_PT;
        case RO_VALUE:
            return RO;
        case RO_RO_VALUE:
            return RO_RO;
        case RU_VALUE:
            return RU;
        case RU_RU_VALUE:
            return RU_RU;
        case SK_VALUE:
            return SK;
        case SK_SK_VALUE:
            return SK_SK;
        case SL_VALUE:
            return SL;
        case SL_SI_VALUE:
            return SL_SI;
        case SQ_VALUE:
            return SQ;
        case SQ_AL_VALUE:
            return SQ_AL;
        case SR_VALUE:
            return SR;
        case SR_BA_VALUE:
            return SR_BA;
        case SR_CS_VALUE:
            return SR_CS;
        case SV_VALUE:
            return SV;
        case SV_SE_VALUE:
            return SV_SE;
        case TH_VALUE:
            return TH;
        case TH_TH_VALUE:
            return TH_TH;
        // 125 follows TH_TH (124) and precedes TR (126), matching the declaration order.
        case TH_TH_TH_VALUE:
            return TH_TH_TH;
        case TR_VALUE:
            return TR;
        case TR_TR_VALUE:
            return TR_TR;
        case UK_VALUE:
            return UK;
        case UK_UA_VALUE:
            return UK_UA;
        case VI_VALUE:
            return VI;
        case VI_VN_VALUE:
            return VI_VN;
        case ZH_VALUE:
            return ZH;
        case ZH_CN_VALUE:
            return ZH_CN;
        case ZH_HK_VALUE:
            return ZH_HK;
        // Highest mapped value. Anything above 135 drops past the switch.
        case ZH_TW_VALUE:
            return ZH_TW;
        }
        // Any number without a case, including negatives, gives null.
        return null;
    }

    private final int value;

    private final String name;

    private final String literal;

    /**
     * Only this class can construct instances.
     */
    private LocaleType(int value, String name, String literal) {
        // Called once per constant during class initialisation, in declaration order. It is
        // private, as enum constructors must be, so the set of instances is fixed at the listed
        // entries.
        this.value = value;
        this.name = name;
        this.literal = literal;
    }

    /**
     * Returns the integer value of the '<em><b>Locale Type</b></em>' literal.
     */
    public int getValue() {
        // The number written in the constant's declaration, 0 to 135. It equals the array index
        // and the result of ordinal() only while declaration order and numbering stay aligned.
        return value;
    }

    /**
     * Returns the name of the '<em><b>Locale Type</b></em>' literal.
     */
    public String getName() {
        // For every entry except EMPTY_VALUE this equals the literal. getByName matches against
        // it.
        return name;
    }

    /**
     * Returns the literal value of the '<em><b>Locale Type</b></em>' literal.
     */
    public String getLiteral() {
        // For EMPTY_VALUE this is the empty string, so callers that print it see nothing rather
        // than a code.
        return literal;
    }

    /**
     * Returns the literal value of the enumerator, which is its string representation.
     */
    @Override
    public String toString() {
        // Returns the literal instead of the Java constant name, so AR_AE prints as "ar_AE" and
        // EMPTY_VALUE prints as an empty string. get(String) compares through this method.
        // Enum.valueOf still works on the constant names such as "AR_AE", not on this text.
        return literal;
    }

}
