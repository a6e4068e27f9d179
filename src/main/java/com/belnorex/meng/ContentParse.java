/*
 * Turns message strings that carry bracket tags into SpannableStringBuilder text in which each tag
 * is replaced by its inner display text. The tags are [AT=id]text[/AT], [URL=link]text[/URL],
 * [ourl=link]text[/ourl], and the DYNAMIC, ALBUM, VIDEO, GAME, JUMP and GROUP forms. Each tag kind
 * has a compiled static Pattern and a set of helpers: a hasMatch check, a map from id or display
 * text to a captured value, and a map from the same key to the whole matched tag. getSimpleText
 * and getRichText run those helpers on the original string, then find each whole tag in the
 * builder and swap it for a colored or clickable span. The click factories at the end build
 * ClickableSpan objects that start screens through the BaseActivity they are given.
 */
package com.belnorex.meng;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.enums.JumpEnum;
import com.belnorex.meng.activity.AlbumImageActivity;
import com.belnorex.meng.activity.HPlayerActivity;
import com.belnorex.meng.activity.MainActivity;
import com.belnorex.meng.activity.OtherUserInfoActivity;
import com.belnorex.meng.activity.RechargeCoinActivity;
import com.belnorex.meng.activity.RechargeVipActivity;
import com.belnorex.meng.activity.WebviewActivity;
import com.belnorex.meng.gamevideo.GameIntroduceActivity;
import com.belnorex.meng.model.AlbumModel;
import com.belnorex.meng.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static members; the Pattern constants are immutable and shared, and each method
 * creates its own Matcher from them.
 */
public class ContentParse {
	
	/**
	 * Matches [AT=digits]text[/AT]: group 1 is the digit id, group 2 the text up to the nearest
	 * following [/AT]. Because .*? is reluctant, "[AT=1]A[/AT][AT=2]B[/AT]" gives two matches.
	 * Since . does not match line breaks by default, a tag whose text spans a newline is not
	 * found.
	 */
	private static final String radioContentAtRegex = "\\[AT=(\\d+?)\\](.*?)\\[/AT]";
	private static final Pattern radioContentAtPattern = Pattern.compile(radioContentAtRegex);	
	
	/**
	 * Group 1 is the link between "[URL=" and the first "]", group 2 the text before the first
	 * "[/URL]". Tag names are case-sensitive, so "[url=...]" is not matched by this pattern.
	 */
	private static final String InsideURLRegex = "\\[URL=(.*?)\\](.*?)\\[/URL]";
	private static final Pattern insideURLPattern = Pattern.compile(InsideURLRegex);
	
	/**
	 * Same shape as the URL pattern, but with the lowercase tag name ourl. In getRichText these
	 * links go to outsideClick, while URL links go to insideClick.
	 */
	private static final String OutsideURLRegex = "\\[ourl=(.*?)\\](.*?)\\[/ourl]";
	private static final Pattern outsideURLPattern = Pattern.compile(OutsideURLRegex);    
	
	/**
	 * Requires "]" right after the digits, so it never matches the ext form below.
	 * "[DYNAMIC=5]x[/DYNAMIC]" matches here, while "[DYNAMIC=5 ext=9]x[/DYNAMIC]" only matches
	 * Dynamic_Pattern.
	 */
	private static final String DynamicRegex = "\\[DYNAMIC=(\\d+?)\\](.*?)\\[/DYNAMIC]";
	private static final Pattern DynamicPattern = Pattern.compile(DynamicRegex);
	
	/**
	 * Three groups: id, ext value and display text. For "[DYNAMIC=5 ext=42]Bo[/DYNAMIC]", group 1
	 * is "5", group 2 "42" and group 3 "Bo". Exactly one space must come before "ext=".
	 */
	private static final String Dynamic_Regex = "\\[DYNAMIC=(\\d+?) ext=(.*?)\\](.*?)\\[/DYNAMIC]";
	private static final Pattern Dynamic_Pattern = Pattern.compile(Dynamic_Regex);
	
	/**
	 * ALBUM tag: numeric id in group 1, display text in group 2.
	 */
	private static final String AlbumRegex = "\\[ALBUM=(\\d+?)\\](.*?)\\[/ALBUM]";
	private static final Pattern AlbumPattern = Pattern.compile(AlbumRegex);
	
	/**
	 * VIDEO tag with ext. getRichText uses the ext value in group 2 as the playback URL and group
	 * 3 as the visible label.
	 */
	private static final String VideoRegex = "\\[VIDEO=(\\d+?) ext=(.*?)\\](.*?)\\[/VIDEO]";
	private static final Pattern VideoPattern = Pattern.compile(VideoRegex);
	
	
	/**
	 * GAME tag: numeric id and display text; the id is later handed to GameIntroduceActivity.
	 */
	private static final String GameRegex = "\\[GAME=(\\d+?)\\](.*?)\\[/GAME]";
	private static final Pattern GamePattern = Pattern.compile(GameRegex);
	
	/**
	 * JUMP tag: the numeric id is resolved through JumpEnum.getType only when the span is clicked.
	 */
	private static final String JumpRegex = "\\[JUMP=(\\d+?)\\](.*?)\\[/JUMP]";
	private static final Pattern jumpPattern = Pattern.compile(JumpRegex);
	
	/**
	 * GROUP tag: numeric id and display text.
	 */
	private static final String GroupRegex = "\\[GROUP=(\\d+?)\\](.*?)\\[/GROUP]";
	private static final Pattern groupPattern = Pattern.compile(GroupRegex);
	

	/**
	 * Collects the id of every AT tag in order of appearance, keeping duplicates; "[AT=12]Ann[/AT]
	 * hi [AT=7]Bo[/AT]" yields [12, 7]. Blank content gives null rather than an empty list, so
	 * callers must check for null. An id with more digits than an int can hold makes
	 * Integer.parseInt throw NumberFormatException, and the same holds for every id parse in this
	 * class.
	 */
	public static List<Integer> getRadioContentAtUids(String content){
		if(StringUtil.isBlank(content)){
			return null;
		}
		
		Matcher atMatcher = radioContentAtPattern.matcher(content);
		
		List<Integer> rst = new ArrayList<Integer>();
		while(atMatcher.find()){
			rst.add(Integer.parseInt(atMatcher.group(1)));
		}	
		return rst;
	}
	
	/**
	 * Maps each AT id to its display text. Unlike getRadioContentAtUids, blank content yields an
	 * empty map. A repeated id keeps the text of its last occurrence, because each put overwrites
	 * the earlier value. The annotation only silences the lint hint that suggests SparseArray for
	 * Integer keys.
	 */
	@SuppressLint("UseSparseArrays")
	public static HashMap<Integer, String> getRadioContentAtNick(String content){
		if (StringUtil.isBlank(content)) {
			return new HashMap<Integer, String>();
		}
		Matcher atMatcher = radioContentAtPattern.matcher(content);

		HashMap<Integer, String> rst = new HashMap<Integer, String>();
		while(atMatcher.find()){
			rst.put(Integer.parseInt(atMatcher.group(1)), atMatcher.group(2));
		}
		return rst;
	}

	/**
	 * Returns true as soon as the first find succeeds, otherwise false. There is no blank check
	 * here, so content must be non-null, since Pattern.matcher throws NullPointerException on
	 * null. Every hasMatch method below follows the same rule.
	 */
	public static boolean hasMatchContentAt(String content){
		Matcher atMatcher = radioContentAtPattern.matcher(content);
		while(atMatcher.find()){
			return true;
		}
		return false;
	}	
	
	/**
	 * Maps each AT id to the whole matched tag (group 0), for example 3 -> "[AT=3]Zoe[/AT]". The
	 * render methods search for that exact string and replace it.
	 */
	public static HashMap<Integer, String> getWholeAt(String content){
		if (StringUtil.isBlank(content)) {
			return null;
		}
		Matcher atMatcher = radioContentAtPattern.matcher(content);

		HashMap<Integer, String> rst = new HashMap<Integer, String>();
		while(atMatcher.find()){
			rst.put(Integer.parseInt(atMatcher.group(1)), atMatcher.group(0));
		}
		return rst;
	}		
	
	/**
	 * Returns everything after the last "[/AT]"; 5 is the length of that closing tag. For
	 * "[AT=1]A[/AT][AT=2]B[/AT] hello" the result is " hello". Content without "[/AT]" is returned
	 * unchanged.
	 */
	public static String getRadioContent(String content){
		if(content.contains("[/AT]")){
			return content.substring(content.lastIndexOf("[/AT]")+5);
		}
		return content;
	}
	
	/**
	 * Keys by display text (group 2) and stores the link (group 1). Two URL tags with the same
	 * text therefore collapse into one entry holding the later link.
	 */
	public static HashMap<String, String> getInsideURL(String content){
		if (StringUtil.isBlank(content)) {
			return null;
		}
		Matcher matcherIn = insideURLPattern.matcher(content);

		HashMap<String, String> rst = new HashMap<String, String>();
		while(matcherIn.find()){
			rst.put(matcherIn.group(2), matcherIn.group(1));
		}
		return rst;
	}
	
	/**
	 * Uses the same key as getInsideURL, but the value is the whole tag. One key can then fetch
	 * both the link and the exact substring to replace.
	 */
	public static HashMap<String, String> getwholeInsideURL(String content){
		if (StringUtil.isBlank(content)) {
			return null;
		}
		Matcher matcherIn = insideURLPattern.matcher(content);

		HashMap<String, String> rst = new HashMap<String, String>();
		while(matcherIn.find()){
			rst.put(matcherIn.group(2), matcherIn.group(0));
		}
		return rst;
	}
	
	/**
	 * Same first-find check as hasMatchContentAt, run against the URL pattern.
	 */
	public static boolean hasMatchInside(String content){
		Matcher Matcher = insideURLPattern.matcher(content);
		while(Matcher.find()){
			return true;
		}
		return false;
	}		

	
	/**
	 * Maps ourl display text to its link. Like the URL map it is keyed by text, so duplicate texts
	 * keep the last link.
	 */
	public static HashMap<String, String> getOutsideURL(String content){
		if (StringUtil.isBlank(content)) {
			return null;
		}
		Matcher matcherOut = outsideURLPattern.matcher(content);

		HashMap<String, String> rst = new HashMap<String, String>();
		while(matcherOut.find()){
			rst.put(matcherOut.group(2), matcherOut.group(1));
		}
		return rst;
	}	
	
	/**
	 * Maps display text to the whole ourl tag, paired with getOutsideURL through the same key.
	 */
	public static HashMap<String, String> getWholeOutsideURL(String content){
		if (StringUtil.isBlank(content)) {
			return null;
		}
		Matcher matcherOut = outsideURLPattern.matcher(content);

		HashMap<String, String> rst = new HashMap<String, String>();
		while(matcherOut.find()){
			rst.put(matcherOut.group(2), matcherOut.group(0));
		}
		return rst;
	}		
	
	public static boolean hasMatchOutside(String content){
		Matcher Matcher = outsideURLPattern.matcher(content);
		while(Matcher.find()){
			return true;
		}
		return false;
	}	

	
	/**
	 * Covers the plain DYNAMIC form only, mapping id to display text. Tags carrying ext are not
	 * matched here; getDynamic_1_2 and getDynamic_1_3 read those.
	 */
	@SuppressLint("UseSparseArrays")
	public static HashMap<Integer, String> getDynamic(String content){
		if (StringUtil.isBlank(content)) {
			return null;
		}
		Matcher matcherDynamic = DynamicPattern.matcher(content);
		
		HashMap<Integer, String> rst = new HashMap<Integer, String>();
		while(matcherDynamic.find()){
			rst.put(Integer.parseInt(matcherDynamic.group(1)), matcherDynamic.group(2));
		}
		return rst;
	}	
	
	/**
	 * Maps id to the whole plain DYNAMIC tag, used as the search string in getRichText.
	 */
	@SuppressLint("UseSparseArrays")
	public static HashMap<Integer, String> getWholeDynamic(String content){
		if (StringUtil.isBlank(content)){
			return null;
		}
		Matcher matcherDynamic = DynamicPattern.matcher(content);
		
		HashMap<Integer, String> rst = new HashMap<Integer, String>();
		while(matcherDynamic.find()){
			rst.put(Integer.parseInt(matcherDynamic.group(1)), matcherDynamic.group(0));
		}
		return rst;
	}	
	
	public static boolean hasMatchDynamic(String content){
		Matcher matcherDynamic = DynamicPattern.matcher(content);
		while(matcherDynamic.find()){
			return true;
		}
		return false;
	}		
	
	/**
	 * For the ext form, maps id to group 2, the ext value; "[DYNAMIC=5 ext=42]Bo[/DYNAMIC]" gives
	 * 5 -> "42".
	 */
	public static HashMap<Integer, String> getDynamic_1_2(String content){
		if (StringUtil.isBlank(content)) {
			return null;
		}
		Matcher matcherDynamic = Dynamic_Pattern.matcher(content);
		
		HashMap<Integer, String> rst = new HashMap<Integer, String>();
		while(matcherDynamic.find()){
			rst.put(Integer.parseInt(matcherDynamic.group(1)), matcherDynamic.group(2));
		}
		return rst;
	}
	
	/**
	 * Same pattern, but maps id to group 3, the display text; the example above gives 5 -> "Bo".
	 */
	public static HashMap<Integer, String> getDynamic_1_3(String content){
		if (StringUtil.isBlank(content)) {
			return null;
		}
		Matcher matcherDynamic = Dynamic_Pattern.matcher(content);
		
		HashMap<Integer, String> rst = new HashMap<Integer, String>();
		while(matcherDynamic.find()){
			rst.put(Integer.parseInt(matcherDynamic.group(1)), matcherDynamic.group(3));
		}
		return rst;
	}	
	
	@SuppressLint("UseSparseArrays")
	public static HashMap<Integer, String> getWhole_Dynamic(String content){
		if (StringUtil.isBlank(content)) {
			return null;
		}
		Matcher matcherDynamic = Dynamic_Pattern.matcher(content);
		
		HashMap<Integer, String> rst = new HashMap<Integer, String>();
		while(matcherDynamic.find()){
			rst.put(Integer.parseInt(matcherDynamic.group(1)), matcherDynamic.group(0));
		}
		return rst;
	}	
	
	/**
	 * First-find check for the ext form only; text with just plain DYNAMIC tags returns false
	 * here.
	 */
	public static boolean hasMatch_Dynamic(String content){
		Matcher matcherDynamic = Dynamic_Pattern.matcher(content);
		while(matcherDynamic.find()){
			return true;
		}
		return false;
	}
	
	/**
	 * Maps album id to display text.
	 */
	@SuppressLint("UseSparseArrays")
	public static HashMap<Integer, String> getAlbum(String content){
		if (StringUtil.isBlank(content)) {
			return null;
		}
		Matcher matcherAlbum = AlbumPattern.matcher(content);
		
		HashMap<Integer, String> rst = new HashMap<Integer, String>();
		while(matcherAlbum.find()){
			rst.put(Integer.parseInt(matcherAlbum.group(1)), matcherAlbum.group(2));
		}
		return rst;
	}	
	
	
	/**
	 * Maps album id to the whole ALBUM tag.
	 */
	@SuppressLint("UseSparseArrays")
	public static HashMap<Integer, String> getWholeAlbum(String content){
		if (StringUtil.isBlank(content)) {
			return null;
		}
		Matcher matcherAlbum = AlbumPattern.matcher(content);
		
		HashMap<Integer, String> rst = new HashMap<Integer, String>();
		while(matcherAlbum.find()){
			rst.put(Integer.parseInt(matcherAlbum.group(1)), matcherAlbum.group(0));
		}
		return rst;
	}	
	
	public static boolean hasMatchAlbum(String content){
		Matcher matcherAlbum = AlbumPattern.matcher(content);
		while(matcherAlbum.find()){
			return true;
		}
		return false;
	}
	
	/**
	 * Maps video id to the ext value (group 2), which VideoClick later reads as the video URL.
	 */
	public static  HashMap<Integer, String> getVideo_1_2(String content){
		if (StringUtil.isBlank(content)) {
			return null;
		}
		Matcher matcherVideo = VideoPattern.matcher(content);
		
		HashMap<Integer, String> rst = new HashMap<Integer, String>();
		while(matcherVideo.find()){
			rst.put(Integer.parseInt(matcherVideo.group(1)), matcherVideo.group(2));
		}
		return rst;
	}
	
	/**
	 * Maps video id to the display text (group 3), which becomes the span's visible label.
	 */
	public static  HashMap<Integer, String> getVideo_1_3(String content){
		if (StringUtil.isBlank(content)) {
			return null;
		}
		Matcher matcherVideo = VideoPattern.matcher(content);
		
		HashMap<Integer, String> rst = new HashMap<Integer, String>();
		while(matcherVideo.find()){
			rst.put(Integer.parseInt(matcherVideo.group(1)), matcherVideo.group(3));
		}
		return rst;
	}	
	
	/**
	 * Maps video id to the whole VIDEO tag.
	 */
	@SuppressLint("UseSparseArrays")
	public static HashMap<Integer, String> getWholeVideo(String content){
		if (StringUtil.isBlank(content)) {
			return null;
		}
		Matcher matcherVideo = VideoPattern.matcher(content);
		
		HashMap<Integer, String> rst = new HashMap<Integer, String>();
		while(matcherVideo.find()){
			rst.put(Integer.parseInt(matcherVideo.group(1)), matcherVideo.group(0));
		}
		return rst;
	}	
	
	public static boolean hasMatchVideo(String content){
		Matcher matcherVideo = VideoPattern.matcher(content);
		while(matcherVideo.find()){
			return true;
		}
		return false;
	}	
	
	/**
	 * Maps game id to display text.
	 */
	@SuppressLint("UseSparseArrays")
	public static HashMap<Integer, String> getGame(String content){
		if (StringUtil.isBlank(content)) {
			return null;
		}
		Matcher matcherGame = GamePattern.matcher(content);
		
		HashMap<Integer, String> rst = new HashMap<Integer, String>();
		while(matcherGame.find()){
			rst.put(Integer.parseInt(matcherGame.group(1)), matcherGame.group(2));
		}
		return rst;
	}	
	
	@SuppressLint("UseSparseArrays")
	public static HashMap<Integer, String> getWholeGame(String content){
		if (StringUtil.isBlank(content)) {
			return null;
		}
		Matcher matcherGame = GamePattern.matcher(content);
		
		HashMap<Integer, String> rst = new HashMap<Integer, String>();
		while(matcherGame.find()){
			rst.put(Integer.parseInt(matcherGame.group(1)), matcherGame.group(0));
		}
		return rst;
	}		
	
	public static boolean hasMatchGame(String content){
		Matcher matcherGame = GamePattern.matcher(content);
		while(matcherGame.find()){
			return true;
		}
		return false;
	}	
	
	/**
	 * Maps jump id to display text; a repeated id keeps the later text.
	 */
	@SuppressLint("UseSparseArrays")
	public static HashMap<Integer, String> getJump(String content){
		if (StringUtil.isBlank(content)) {
			return null;
		}
		Matcher matcherJump = jumpPattern.matcher(content);
		
		HashMap<Integer, String> rst = new HashMap<Integer, String>();
		while(matcherJump.find()){
			rst.put(Integer.parseInt(matcherJump.group(1)), matcherJump.group(2));
		}
		return rst;
	}
	
	@SuppressLint("UseSparseArrays")
	public static HashMap<Integer, String> getWholeJump(String content){
		if (StringUtil.isBlank(content)) {
			return null;
		}
		Matcher matcherJump = jumpPattern.matcher(content);
		
		HashMap<Integer, String> rst = new HashMap<Integer, String>();
		while(matcherJump.find()){
			rst.put(Integer.parseInt(matcherJump.group(1)), matcherJump.group(0));
		}
		return rst;
	}		
	
	public static boolean hasMatchJump(String content){
		Matcher matcherJump = jumpPattern.matcher(content);
		while(matcherJump.find()){
			return true;
		}
		return false;
	}	
	
	/**
	 * Maps group id to display text, with the same overwrite rule for repeated ids.
	 */
	public static HashMap<Integer, String> getGroup(String content){
		if (StringUtil.isBlank(content)) {
			return null;
		}
		Matcher matcherGroup = groupPattern.matcher(content);
		
		HashMap<Integer, String> rst = new HashMap<Integer, String>();
		while(matcherGroup.find()){
			rst.put(Integer.parseInt(matcherGroup.group(1)), matcherGroup.group(2));
		}
		return rst;
	}	
	
	public static HashMap<Integer, String> getWholeGroup(String content){
		if (StringUtil.isBlank(content)) {
			return null;
		}
		Matcher matcherGroup = groupPattern.matcher(content);
		
		HashMap<Integer, String> rst = new HashMap<Integer, String>();
		while(matcherGroup.find()){
			rst.put(Integer.parseInt(matcherGroup.group(1)), matcherGroup.group(0));
		}
		return rst;
	}	
	
	public static boolean hasMatchGroup(String content){
		Matcher matcherGroup = groupPattern.matcher(content);
		while(matcherGroup.find()){
			return true;
		}
		return false;
	}
	
    /**
     * Builds the colored-only form with no click handling. AT, URL, ourl, JUMP and GROUP tags are
     * replaced by colored text. DYNAMIC, ALBUM, VIDEO and GAME tags are not handled and stay in
     * the text as written. Blank content gives an empty builder, never null.
     */
    public static SpannableStringBuilder getSimpleText(String content){        
    	
        if (StringUtil.isBlank(content)){
             return new SpannableStringBuilder("");
        }
        
		SpannableStringBuilder text = new SpannableStringBuilder(content);
		
        // The maps are built from the original content, while the replacements run on text.
        if (hasMatchContentAt(content)){
        	Map<Integer, String> atMap=getRadioContentAtNick(content);
        	Map<Integer, String> atWholeMap=getWholeAt(content);
        	for (Integer key : atMap.keySet()){
        		SpannableStringBuilder sub=new SpannableStringBuilder(atMap.get(key));
                // The color span covers the whole sub builder, and replace copies sub's spans into
                // text, so the colored range lands exactly where the tag was. With
                // SPAN_INCLUSIVE_EXCLUSIVE, characters inserted at the span's start join it but
                // characters inserted at its end do not.
                sub.setSpan(new ForegroundColorSpan(Color.parseColor("#75c0ff")), 0, sub.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				// The search runs on text.toString() afresh in every pass, because each earlier
				// replacement shortens the string and shifts the offsets of later tags.
				int indexOf = text.toString().indexOf(atWholeMap.get(key));
				int indexOf1 = text.toString().indexOf(atWholeMap.get(key));
				// Replaces the whole tag with its display text. For "hi [AT=3]Zoe[/AT]!", the tag
				// starts at 3 and is 14 characters long, so range 3 to 17 becomes "Zoe" and the
				// text reads "hi Zoe!". Each key yields one replacement, at the first place its
				// stored whole tag appears.
				text = text.replace(indexOf, atWholeMap.get(key).length()+indexOf1, sub);
        	}
              
            
        }
        
        if (hasMatchInside(content)){
        	Map<String, String> insideMap=getInsideURL(content);
        	Map<String, String> insideWholeMap=getwholeInsideURL(content);
        	for (String key : insideMap.keySet()){        		
        		// The colored text here is the map value, which is the link from the opening tag,
        		// not the key; getRichText shows the display text instead.
        		SpannableStringBuilder sub=new SpannableStringBuilder(insideMap.get(key));
                sub.setSpan(new ForegroundColorSpan(Color.parseColor("#b371eb")), 0, sub.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

				int indexOf = text.toString().indexOf(insideWholeMap.get(key));
				int indexOf1 = text.toString().indexOf(insideWholeMap.get(key));
				text = text.replace(indexOf, insideWholeMap.get(key).length()+indexOf1, sub);
        		
        	}
		}

        if (hasMatchOutside(content)){
        	Map<String, String> outsideMap=getOutsideURL(content);
        	Map<String, String> outsideWholeMap=getWholeOutsideURL(content);
        	for (String key : outsideMap.keySet()){
				// As with URL tags, the visible text is the link value taken from the opening tag.
				SpannableStringBuilder sub=new SpannableStringBuilder(outsideMap.get(key));
	            sub.setSpan(new ForegroundColorSpan(Color.parseColor("#b371eb")), 0, sub.length(),
	                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

				int indexOf = text.toString().indexOf(outsideWholeMap.get(key));
				int indexOf1 = text.toString().indexOf(outsideWholeMap.get(key));
                text = text.replace(indexOf, outsideWholeMap.get(key).length()+indexOf1, sub);
        	}
        }
        
        
        // JUMP and GROUP text get the same color as the URL and ourl text above.
        if (hasMatchJump(content)){
        	Map<Integer, String> jumpMap=getJump(content);
    		Map<Integer, String> jumpWholeMap=getWholeJump(content);
            for (Integer key : jumpMap.keySet()) {
				SpannableStringBuilder sub = new SpannableStringBuilder(jumpMap.get(key));
                sub.setSpan(new ForegroundColorSpan(Color.parseColor("#b371eb")), 0, sub.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				int indexOf = text.toString().indexOf(jumpWholeMap.get(key));
				int indexOf1 = text.toString().indexOf(jumpWholeMap.get(key));
                    text = text.replace(indexOf, jumpWholeMap.get(key).length()+indexOf1, sub);
            }
        }
        
        if (hasMatchGroup(content)){
        	Map<Integer, String> groupMap=getGroup(content);
    		Map<Integer, String> groupWholeMap=getWholeGroup(content);
            for (Integer key : groupMap.keySet()) {
				SpannableStringBuilder sub = new SpannableStringBuilder(groupMap.get(key));
                sub.setSpan(new ForegroundColorSpan(Color.parseColor("#b371eb")), 0, sub.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				int indexOf = text.toString().indexOf(groupWholeMap.get(key));
				int indexOf1 = text.toString().indexOf(groupWholeMap.get(key));
                    text = text.replace(indexOf, groupWholeMap.get(key).length()+indexOf1, sub);
            }
        }        
       
        return text;
    }	

	/**
	 * Builds the interactive form: each tag kind gets a ClickableSpan from the factories below,
	 * bound to activity and to the tag's id or link. The passes run in a fixed order: AT, URL,
	 * ourl, plain DYNAMIC, ALBUM, GAME, JUMP, VIDEO, GROUP, then DYNAMIC with ext. Taps reach the
	 * spans only if the TextView showing the result has a movement method such as
	 * LinkMovementMethod.
	 */
	public static SpannableStringBuilder getRichText(String content, final BaseActivity activity){

		if (StringUtil.isBlank(content)){
			return new SpannableStringBuilder("");
		}

		SpannableStringBuilder text = new SpannableStringBuilder(content);

		if (hasMatchContentAt(content)){
			Map<Integer, String> atMap=getRadioContentAtNick(content);
			Map<Integer, String> atWholeMap=getWholeAt(content);
			for (Integer key : atMap.keySet()){
				SpannableStringBuilder sub = new SpannableStringBuilder(atMap.get(key));
				// AT names get the styling from atClick, built with the tag id and the activity.
				sub.setSpan(atClick(key,activity), 0, sub.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				int indexOf = text.toString().indexOf(atWholeMap.get(key));
				int indexOf1 = text.toString().indexOf(atWholeMap.get(key));
				text = text.replace(indexOf, atWholeMap.get(key).length()+indexOf1, sub);
			}


		}

		if (hasMatchInside(content)){
			Map<String, String> insideMap=getInsideURL(content);
			Map<String, String> insideWholeMap=getwholeInsideURL(content);
			for (final String key : insideMap.keySet()){
				// Unlike getSimpleText, the visible text is the key, the tag's own display text.
				// The link goes into insideClick, which opens it inside the app.
				SpannableStringBuilder sub=new SpannableStringBuilder(key);
				sub.setSpan(insideClick(insideMap.get(key),activity), 0, sub.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

				int indexOf = text.toString().indexOf(insideWholeMap.get(key));
				int indexOf1 = text.toString().indexOf(insideWholeMap.get(key));
				text = text.replace(indexOf, insideWholeMap.get(key).length()+indexOf1, sub);

			}
		}

		if (hasMatchOutside(content)){
			Map<String, String> outsideMap=getOutsideURL(content);
			Map<String,String> outsideWholeMap=getWholeOutsideURL(content);
			for (final String key : outsideMap.keySet()){

				// Shows the display text and hands the link to outsideClick, which asks the system
				// to open it.
				SpannableStringBuilder sub=new SpannableStringBuilder(key);
				sub.setSpan(outsideClick(outsideMap.get(key),activity),0,sub.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

				int indexOf = text.toString().indexOf(outsideWholeMap.get(key));
				int indexOf1 = text.toString().indexOf(outsideWholeMap.get(key));
				text = text.replace(indexOf, outsideWholeMap.get(key).length()+indexOf1, sub);
			}
		}

		// Matches only the plain DYNAMIC form; the ext form is handled by the last pass, so the
		// two passes never target the same substring.
		if (hasMatchDynamic(content)){
			Map<Integer, String> DynamicMap=getDynamic(content);
			Map<Integer, String> DynamicWholeMap=getWholeDynamic(content);
			for (Integer key : DynamicMap.keySet()) {
				SpannableStringBuilder sub = new SpannableStringBuilder(DynamicMap.get(key));
				sub.setSpan(DynamicClick(key,activity), 0, sub.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);             
				int indexOf = text.toString().indexOf(DynamicWholeMap.get(key));
				int indexOf1 = text.toString().indexOf(DynamicWholeMap.get(key));
				text = text.replace(indexOf, DynamicWholeMap.get(key).length()+indexOf1, sub);
			}
		}

		// Each album label becomes a span that opens AlbumImageActivity with the album id.
		if (hasMatchAlbum(content)){
			Map<Integer, String> AlbumMap=getAlbum(content);        	        	
			Map<Integer, String> AlbumWholeMap=getWholeAlbum(content);
			for (Integer key : AlbumMap.keySet()) {
				SpannableStringBuilder sub = new SpannableStringBuilder(AlbumMap.get(key));
				sub.setSpan(AlbumClick(key, activity), 0, sub.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);             
				int indexOf = text.toString().indexOf(AlbumWholeMap.get(key));
				int indexOf1 = text.toString().indexOf(AlbumWholeMap.get(key));
				text = text.replace(indexOf, AlbumWholeMap.get(key).length()+indexOf1, sub);
			}
		}
		
		// Each game label becomes a span that opens GameIntroduceActivity with the game id.
		if (hasMatchGame(content)){
			Map<Integer, String> GameMap=getGame(content);        	        	
			Map<Integer, String> GameWholeMap=getWholeGame(content);
			for (Integer key : GameMap.keySet()) {
				SpannableStringBuilder sub = new SpannableStringBuilder(GameMap.get(key));
				sub.setSpan(GameClick(key, activity), 0, sub.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);             
				int indexOf = text.toString().indexOf(GameWholeMap.get(key));
				int indexOf1 = text.toString().indexOf(GameWholeMap.get(key));
				text = text.replace(indexOf, GameWholeMap.get(key).length()+indexOf1, sub);
			}
		}		
		
		
        if (hasMatchJump(content)){
        	Map<Integer, String> jumpMap=getJump(content);
    		Map<Integer, String> jumpWholeMap=getWholeJump(content);
            for (Integer key : jumpMap.keySet()) {
				SpannableStringBuilder sub = new SpannableStringBuilder(jumpMap.get(key));
                sub.setSpan(jumpClick(key, activity), 0, sub.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				int indexOf = text.toString().indexOf(jumpWholeMap.get(key));
				int indexOf1 = text.toString().indexOf(jumpWholeMap.get(key));
                    text = text.replace(indexOf, jumpWholeMap.get(key).length()+indexOf1, sub);
            }
        }	
        
        // Builds three maps with the same keys: the display text for the label, the ext value for
        // the URL, and the whole tag for the search. VideoMap_ID is passed whole to every span,
        // and each span looks up its own id only when clicked.
        if (hasMatchVideo(content)){
        	Map<Integer, String> VideoMap=getVideo_1_3(content);
        	Map<Integer, String> VideoMap_ID=getVideo_1_2(content);
        	Map<Integer, String> VideoWholeMap=getWholeVideo(content);
            for (Integer key : VideoMap.keySet()) {
				SpannableStringBuilder sub = new SpannableStringBuilder(VideoMap.get(key));
                sub.setSpan(VideoClick(key, activity, VideoMap_ID), 0, sub.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				int indexOf = text.toString().indexOf(VideoWholeMap.get(key));
				int indexOf1 = text.toString().indexOf(VideoWholeMap.get(key));
                    text = text.replace(indexOf, VideoWholeMap.get(key).length()+indexOf1, sub);
            }
        }           
        
        if (hasMatchGroup(content)){
        	Map<Integer, String> groupMap=getGroup(content);
    		Map<Integer, String> groupWholeMap=getWholeGroup(content);
            for (Integer key : groupMap.keySet()) {
				SpannableStringBuilder sub = new SpannableStringBuilder(groupMap.get(key));
                sub.setSpan(groupClick(key, activity), 0, sub.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				int indexOf = text.toString().indexOf(groupWholeMap.get(key));
				int indexOf1 = text.toString().indexOf(groupWholeMap.get(key));
                    text = text.replace(indexOf, groupWholeMap.get(key).length()+indexOf1, sub);
            }
        }
        
        // Uses the same three-map layout as the video pass. Here the ext value is parsed as an int
        // by Dynamic_Click when the span is clicked.
        if (hasMatch_Dynamic(content)){
        	Map<Integer, String> Dyanmic_Map=getDynamic_1_3(content);
        	Map<Integer, String> Dyanmic_ID=getDynamic_1_2(content);
        	Map<Integer, String> Dyanmic_WholeMap=getWhole_Dynamic(content);
        	for (Integer key : Dyanmic_Map.keySet()) {
				SpannableStringBuilder sub = new SpannableStringBuilder(Dyanmic_Map.get(key));
        		sub.setSpan(Dynamic_Click(key, activity, Dyanmic_ID), 0, sub.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);             
				int indexOf = text.toString().indexOf(Dyanmic_WholeMap.get(key));
				int indexOf1 = text.toString().indexOf(Dyanmic_WholeMap.get(key));
				text = text.replace(indexOf, Dyanmic_WholeMap.get(key).length()+indexOf1, sub);
            }
        }
		
      return text;
	}
	
	
	/**
	 * A click sends an ACTION_VIEW intent with the link parsed as a Uri, so the system picks an
	 * app to open it. If no installed app handles the Uri, ActivityNotFoundException is caught and
	 * only its stack trace is printed, so the tap has no visible effect.
	 */
	public static ClickableSpan outsideClick(final String key, final BaseActivity activity){
		return new ClickableSpan() {               	
			@Override 
			public void onClick(View widget) {                                                 
				Intent go_Intent = new Intent();
				go_Intent.setAction("android.intent.action.VIEW");
				Uri conUri = Uri.parse(key);
				go_Intent.setData(conUri);
				try {
					activity.startActivity(go_Intent);
				} catch (ActivityNotFoundException e) {//没有能打开该链接的应用
					e.printStackTrace();
				}
			}                                            
			// Replaces the default link drawing with a fixed color and an underline each time this
			// span is drawn.
			@Override        
			public void updateDrawState(TextPaint ds) {
				ds.setColor(Color.parseColor("#09ce99"));
				ds.setUnderlineText(true);
			}                 
		};
	}
	
	/**
	 * A click opens WebviewActivity with the link, exactly as captured from the tag, in the "url"
	 * extra.
	 */
	public static ClickableSpan insideClick(final String url, final BaseActivity activity){
		return new ClickableSpan() {               	
			@Override 
			public void onClick(View widget) {                                                 
				Intent go_Intent = new Intent(activity, WebviewActivity.class);
				go_Intent.putExtra("url", url);
				activity.startActivity(go_Intent);
			}                                            
			@Override        
			public void updateDrawState(TextPaint ds) {
				ds.setColor(Color.parseColor("#09ce99"));
				ds.setUnderlineText(true);
			}                 
		};
	}
	
	
	/**
	 * Draws the name in a fixed color with no underline, unlike every other span factory here.
	 */
	public static ClickableSpan atClick(final int key, final BaseActivity activity){
		return new ClickableSpan() {               	
			@Override 
			public void onClick(View widget) {                                                 
			}                                            
			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setColor(Color.parseColor("#b371eb"));
				ds.setUnderlineText(false);
			}                 
		};
	}
	
	/**
	 * Uses the same color as the AT span but adds an underline.
	 */
	public static ClickableSpan groupClick(final int id, final BaseActivity activity){
		return new ClickableSpan() {               	
			@Override 
			public void onClick(View widget) {       
			}                                            
			@Override        
			public void updateDrawState(TextPaint ds) {   
				ds.setColor(Color.parseColor("#b371eb"));
				ds.setUnderlineText(true);
			}                 
		};
	}       
	
	/**
	 * Resolves id through JumpEnum.getType at click time. If the id maps to nothing, getType
	 * returns null and the tap is ignored; enum values without a case are ignored as well.
	 */
	public static ClickableSpan jumpClick(final int id, final BaseActivity activity){
		return new ClickableSpan() {               	
			@Override 
			public void onClick(View widget) {                                                 
				JumpEnum jumpEnum = JumpEnum.getType(id);
				if (jumpEnum != null) {
					switch (jumpEnum) {
						//充心动币
						case COLD_BUG:
							activity.startActivity(new Intent(activity, RechargeCoinActivity.class));
							break;
						//购买VIP
						case VIP_BUY:
							activity.startActivity(new Intent(activity, RechargeVipActivity.class));
							break;
						
						//认证
						case CERTIFICATION:
							// Opens WebviewActivity with the URL that WebviewActivity.UrlAddUser
							// builds from H5_UU_REVIEWED, plus a "title" extra.
							Intent go_Intent = new Intent(activity, WebviewActivity.class);
							go_Intent.putExtra("url", WebviewActivity.UrlAddUser(WebviewActivity.H5_UU_REVIEWED));
							go_Intent.putExtra("title", "认证");
							activity.startActivity(go_Intent);
							break;
						//发布动态/聊天
						case DYNAMIC_PUBLISH:
						case DYNAMIC:
							// DYNAMIC_PUBLISH and DYNAMIC both reach this branch. It acts only
							// when MainActivity.getActivity returns an instance: it calls
							// goDynamic on that instance and then passes it to
							// BaseActivity.clearAllExcept.
							if (MainActivity.getActivity(MainActivity.class)!=null) {								
								BaseActivity.getActivity(MainActivity.class).goDynamic();
								BaseActivity.clearAllExcept(MainActivity.getActivity(MainActivity.class));
							}
							break;
					default:
						break;
					}
				}

			}                                            
			@Override        
			public void updateDrawState(TextPaint ds) {   
	             ds.setColor(Color.parseColor("#b371eb"));
	             ds.setUnderlineText(true);
			}                 
		};
	}             
	

	
	/**
	 * A click opens OtherUserInfoActivity with the id from a plain DYNAMIC tag.
	 */
	public static ClickableSpan DynamicClick(final int id, final BaseActivity activity){
		return new ClickableSpan() {               	
			@Override 
			public void onClick(View widget) {                                                 
                OtherUserInfoActivity.startActivity(activity, id);
			}                                            
			@Override        
			public void updateDrawState(TextPaint ds) {   
	             ds.setColor(Color.parseColor("#b371eb"));
	             ds.setUnderlineText(true);
			}                 
		};
	}
	
	/**
	 * A click opens AlbumImageActivity with the album id.
	 */
	public static ClickableSpan AlbumClick(final int id, final BaseActivity activity){
		return new ClickableSpan() {               	
			@Override 
			public void onClick(View widget) {                                                 
            	AlbumImageActivity.startActivity(activity,id);
			}                                            
			@Override        
			public void updateDrawState(TextPaint ds) {   
	             ds.setColor(Color.parseColor("#b371eb"));
	             ds.setUnderlineText(true);
			}                 
		};
	}
	
	
	/**
	 * A click opens GameIntroduceActivity with the game id.
	 */
	public static ClickableSpan GameClick(final int id, final BaseActivity activity){
		return new ClickableSpan() {               	
			@Override 
			public void onClick(View widget) {                                                 
            	GameIntroduceActivity.startActivity(activity,id);
            	
			}                                            
			@Override        
			public void updateDrawState(TextPaint ds) {   
	             ds.setColor(Color.parseColor("#b371eb"));
	             ds.setUnderlineText(true);
			}                 
		};
	}

	
	/**
	 * At click time, looks up this span's id in map, the id-to-ext map from getVideo_1_2. It then
	 * plays that value in HPlayerActivity through an AlbumModel carrying the value as its URL, the
	 * id, and a fixed title. A null or empty map, or a blank value for the id, means nothing
	 * happens.
	 */
	public static ClickableSpan VideoClick(final int id,final BaseActivity activity, final Map<Integer, String> map){
		return new ClickableSpan() {               	
			@Override 
			public void onClick(View widget) {                                                 
            	if (map != null && map.size() > 0) {
					String longStr = map.get(id);
					if (!StringUtil.isBlank(longStr)) {
						AlbumModel albumModel = new AlbumModel();
						albumModel.setUrl(longStr);
						albumModel.setId(id);
						albumModel.setTitle("视频");
						HPlayerActivity.startActivity(activity,
								albumModel);
					}
				}
			}                                            
			@Override        
			public void updateDrawState(TextPaint ds) {   
	             ds.setColor(Color.parseColor("#b371eb"));
	             ds.setUnderlineText(true);
			}                 
		};
	}	
	
	/**
	 * At click time, parses map's value for this id as an int and opens OtherUserInfoActivity with
	 * that number, the constant 1, and the tag id. For "[DYNAMIC=5 ext=42]Bo[/DYNAMIC]" the call
	 * gets (activity, 42, 1, 5). A missing or non-numeric value makes Integer.parseInt throw
	 * NumberFormatException inside onClick.
	 */
	public static ClickableSpan Dynamic_Click(final int id, final BaseActivity activity, final Map<Integer, String> map){
		return new ClickableSpan() {               	
			@Override 
			public void onClick(View widget) {                                                 
            	OtherUserInfoActivity.startActivity(activity, Integer.parseInt(map.get(id)), 1, id); 
			}                                            
			@Override        
			public void updateDrawState(TextPaint ds) {   
	            ds.setColor(Color.parseColor("#b371eb"));
	             ds.setUnderlineText(true);
			}                 
		};
	}	

}
