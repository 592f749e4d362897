/*
 * Keeps shared, static lists of mipmap resource ids grouped by sticker category, and marks which
 * of those ids already appear in the stickerItems list. populateDefaults empties and refills the
 * six category lists. buildMatches takes one such list and rebuilds matchedItems, pairing each id
 * with a flag that says whether stickerItems holds an item with that id. Every field is public and
 * static, so all callers share one copy. The category lists are empty until populateDefaults runs,
 * and each buildMatches call replaces the previous matchedItems contents.
 */
package unnamed;

import com.galremex.deluxe.BeachPhotoEditor.R;

import java.util.ArrayList;

public class StickerAssets {

    /**
     * Nothing in this class adds to this list; buildMatches only reads it as the set to compare
     * against, and populateDefaults leaves it untouched, so it survives a reset.
     */
    public static ArrayList<StickerItem> stickerItems = new ArrayList<StickerItem>();
    /**
     * The category lists start empty and are filled only by populateDefaults; the order in which
     * ids are added there fixes each id's index.
     */
    public static ArrayList<Integer> animIds = new ArrayList<Integer>();
    public static ArrayList<Integer> loveIds = new ArrayList<Integer>();
    public static ArrayList<Integer> emoticonIds = new ArrayList<Integer>();
    public static ArrayList<Integer> birthdayIds = new ArrayList<Integer>();
    public static ArrayList<Integer> stickerIds = new ArrayList<Integer>();
    public static ArrayList<Integer> loveTextIds = new ArrayList<Integer>();

    /**
     * Output of buildMatches, with one entry per input id in the input's order, so index i here
     * corresponds to index i of the list that was passed in.
     */
    public static ArrayList<StickerItem> matchedItems = new ArrayList<StickerItem>();
    /**
     * Scratch flag used inside buildMatches; it is reset after every id, so it is false again once
     * a call finishes.
     */
    public static boolean matchFound = false;

    /**
     * Fills 30 anim, 30 love, 28 emoticon, 50 birthday, 20 sticker and 25 love-text ids. Because
     * every list is emptied first, calling this twice gives the same contents rather than doubled
     * lists.
     */
    public static void populateDefaults() {
        //Clear all lists
        animIds.clear();
        loveIds.clear();
        emoticonIds.clear();
        birthdayIds.clear();
        stickerIds.clear();
        loveTextIds.clear();
        // Clearing matchedItems here also drops any earlier buildMatches result, so buildMatches
        // must be called again after a reset.
        matchedItems.clear();
        //Create new list
        animIds = new ArrayList<Integer>();
        loveIds = new ArrayList<Integer>();
        emoticonIds = new ArrayList<Integer>();
        birthdayIds = new ArrayList<Integer>();
        stickerIds = new ArrayList<Integer>();
        loveTextIds = new ArrayList<Integer>();
        matchedItems = new ArrayList<StickerItem>();
        //Populate lists with resource numbers
        animIds.add(R.mipmap.anim1); animIds.add(R.mipmap.anim2);
        animIds.add(R.mipmap.anim3); animIds.add(R.mipmap.anim4); animIds.add(R.mipmap.anim5);
        animIds.add(R.mipmap.anim6); animIds.add(R.mipmap.anim7); animIds.add(R.mipmap.anim8);
        animIds.add(R.mipmap.anim9); animIds.add(R.mipmap.anim10); animIds.add(R.mipmap.anim11);
        animIds.add(R.mipmap.anim12); animIds.add(R.mipmap.anim13); animIds.add(R.mipmap.anim14);
        animIds.add(R.mipmap.anim15); animIds.add(R.mipmap.anim16);  animIds.add(R.mipmap.anim17);
        animIds.add(R.mipmap.anim18); animIds.add(R.mipmap.anim19); animIds.add(R.mipmap.anim20);
        animIds.add(R.mipmap.anim21); animIds.add(R.mipmap.anim22);
        animIds.add(R.mipmap.anim23); animIds.add(R.mipmap.anim24); animIds.add(R.mipmap.anim25);
        animIds.add(R.mipmap.anim26); animIds.add(R.mipmap.anim27); animIds.add(R.mipmap.anim28);
        animIds.add(R.mipmap.anim29); animIds.add(R.mipmap.anim30);

        loveIds.add(R.mipmap.love1); loveIds.add(R.mipmap.love2);
        loveIds.add(R.mipmap.love3); loveIds.add(R.mipmap.love4); loveIds.add(R.mipmap.love5);
        loveIds.add(R.mipmap.love6); loveIds.add(R.mipmap.love7); loveIds.add(R.mipmap.love8);
        loveIds.add(R.mipmap.love9);  loveIds.add(R.mipmap.love10); loveIds.add(R.mipmap.love11);
        loveIds.add(R.mipmap.love12); loveIds.add(R.mipmap.love13); loveIds.add(R.mipmap.love14);
        loveIds.add(R.mipmap.love15); loveIds.add(R.mipmap.love16); loveIds.add(R.mipmap.love17);
        loveIds.add(R.mipmap.love18); loveIds.add(R.mipmap.love19); loveIds.add(R.mipmap.love20);
        loveIds.add(R.mipmap.love21); loveIds.add(R.mipmap.love22); loveIds.add(R.mipmap.love23);
        loveIds.add(R.mipmap.love24); loveIds.add(R.mipmap.love25); loveIds.add(R.mipmap.love26);
        loveIds.add(R.mipmap.love27); loveIds.add(R.mipmap.love28); loveIds.add(R.mipmap.love29);
        loveIds.add(R.mipmap.love30);

        emoticonIds.add(R.mipmap.emo1); emoticonIds.add(R.mipmap.emo2);
        emoticonIds.add(R.mipmap.emo3); emoticonIds.add(R.mipmap.emo4); emoticonIds.add(R.mipmap.emo5);
        emoticonIds.add(R.mipmap.emo6); emoticonIds.add(R.mipmap.emo7); emoticonIds.add(R.mipmap.emo8);
        emoticonIds.add(R.mipmap.emo9); emoticonIds.add(R.mipmap.emo10); emoticonIds.add(R.mipmap.emo11);
        emoticonIds.add(R.mipmap.emo12); emoticonIds.add(R.mipmap.emo13); emoticonIds.add(R.mipmap.emo14);
        emoticonIds.add(R.mipmap.emo15); emoticonIds.add(R.mipmap.emo16); emoticonIds.add(R.mipmap.emo17);
        emoticonIds.add(R.mipmap.emo18); emoticonIds.add(R.mipmap.emo19); emoticonIds.add(R.mipmap.emo20);
        emoticonIds.add(R.mipmap.emo21); emoticonIds.add(R.mipmap.emo22); emoticonIds.add(R.mipmap.emo23);
        emoticonIds.add(R.mipmap.emo24); emoticonIds.add(R.mipmap.emo25); emoticonIds.add(R.mipmap.emo26);
        emoticonIds.add(R.mipmap.emo27); emoticonIds.add(R.mipmap.emo28);

        // Largest category, with 50 ids from bday1 to bday50.
        birthdayIds.add(R.mipmap.bday1); birthdayIds.add(R.mipmap.bday2);
        birthdayIds.add(R.mipmap.bday3); birthdayIds.add(R.mipmap.bday4); birthdayIds.add(R.mipmap.bday5);
        birthdayIds.add(R.mipmap.bday6); birthdayIds.add(R.mipmap.bday7); birthdayIds.add(R.mipmap.bday8);
        birthdayIds.add(R.mipmap.bday9); birthdayIds.add(R.mipmap.bday10); birthdayIds.add(R.mipmap.bday11);
        birthdayIds.add(R.mipmap.bday12); birthdayIds.add(R.mipmap.bday13); birthdayIds.add(R.mipmap.bday14);
        birthdayIds.add(R.mipmap.bday15); birthdayIds.add(R.mipmap.bday16); birthdayIds.add(R.mipmap.bday17);
        birthdayIds.add(R.mipmap.bday18); birthdayIds.add(R.mipmap.bday19); birthdayIds.add(R.mipmap.bday20);
        birthdayIds.add(R.mipmap.bday21); birthdayIds.add(R.mipmap.bday22); birthdayIds.add(R.mipmap.bday23);
        birthdayIds.add(R.mipmap.bday24); birthdayIds.add(R.mipmap.bday25); birthdayIds.add(R.mipmap.bday26);
        birthdayIds.add(R.mipmap.bday27); birthdayIds.add(R.mipmap.bday28); birthdayIds.add(R.mipmap.bday29);
        birthdayIds.add(R.mipmap.bday30); birthdayIds.add(R.mipmap.bday31); birthdayIds.add(R.mipmap.bday32);
        birthdayIds.add(R.mipmap.bday33); birthdayIds.add(R.mipmap.bday34); birthdayIds.add(R.mipmap.bday35);
        birthdayIds.add(R.mipmap.bday36); birthdayIds.add(R.mipmap.bday37); birthdayIds.add(R.mipmap.bday38);
        birthdayIds.add(R.mipmap.bday39); birthdayIds.add(R.mipmap.bday40); birthdayIds.add(R.mipmap.bday41);
        birthdayIds.add(R.mipmap.bday42); birthdayIds.add(R.mipmap.bday43); birthdayIds.add(R.mipmap.bday44);
        birthdayIds.add(R.mipmap.bday45); birthdayIds.add(R.mipmap.bday46); birthdayIds.add(R.mipmap.bday47);
        birthdayIds.add(R.mipmap.bday48); birthdayIds.add(R.mipmap.bday49); birthdayIds.add(R.mipmap.bday50);

        // Note stick10 and stick11 sit on one line; the list still holds stick1 through stick20 in
        // order.
        stickerIds.add(R.mipmap.stick1); stickerIds.add(R.mipmap.stick2); stickerIds.add(R.mipmap.stick3);
        stickerIds.add(R.mipmap.stick4); stickerIds.add(R.mipmap.stick5); stickerIds.add(R.mipmap.stick6);
        stickerIds.add(R.mipmap.stick7); stickerIds.add(R.mipmap.stick8); stickerIds.add(R.mipmap.stick9);
        stickerIds.add(R.mipmap.stick10);stickerIds.add(R.mipmap.stick11); stickerIds.add(R.mipmap.stick12);
        stickerIds.add(R.mipmap.stick13); stickerIds.add(R.mipmap.stick14); stickerIds.add(R.mipmap.stick15);
        stickerIds.add(R.mipmap.stick16); stickerIds.add(R.mipmap.stick17); stickerIds.add(R.mipmap.stick18);
        stickerIds.add(R.mipmap.stick19); stickerIds.add(R.mipmap.stick20);

        loveTextIds.add(R.mipmap.lvtext1); loveTextIds.add(R.mipmap.lvtext2);
        loveTextIds.add(R.mipmap.lvtext3); loveTextIds.add(R.mipmap.lvtext4); loveTextIds.add(R.mipmap.lvtext5);
        loveTextIds.add(R.mipmap.lvtext6); loveTextIds.add(R.mipmap.lvtext7); loveTextIds.add(R.mipmap.lvtext8);
        loveTextIds.add(R.mipmap.lvtext9); loveTextIds.add(R.mipmap.lvtext10); loveTextIds.add(R.mipmap.lvtext11);
        loveTextIds.add(R.mipmap.lvtext12); loveTextIds.add(R.mipmap.lvtext13); loveTextIds.add(R.mipmap.lvtext14);
        loveTextIds.add(R.mipmap.lvtext15); loveTextIds.add(R.mipmap.lvtext16); loveTextIds.add(R.mipmap.lvtext17);
        loveTextIds.add(R.mipmap.lvtext18); loveTextIds.add(R.mipmap.lvtext19); loveTextIds.add(R.mipmap.lvtext20);
        loveTextIds.add(R.mipmap.lvtext21); loveTextIds.add(R.mipmap.lvtext22); loveTextIds.add(R.mipmap.lvtext23);
        loveTextIds.add(R.mipmap.lvtext24); loveTextIds.add(R.mipmap.lvtext25);

    }

    // Wraps each id in a StickerItem, flagged when the id is already present in stickerItems
    public static void buildMatches(ArrayList<Integer> resIds) {
        // Starting from an empty list means the result reflects only this call; an empty resIds
        // leaves matchedItems empty, and an empty stickerItems makes every flag false.
        matchedItems.clear();
        for(int i = 0; i < resIds.size(); i++) {
            // The inner loop never breaks early, so the work is resIds.size() times
            // stickerItems.size() comparisons, e.g. 50 birthday ids against 10 items is 500
            // checks; several items with the same id just set the flag again.
            for(int j = 0; j < stickerItems.size(); j++) {
                StickerItem downloadedItem = stickerItems.get(j);
                // Integer.equals compares values, not object references, so two separately boxed
                // copies of the same id still match.
                if(resIds.get(i).equals(downloadedItem.getResId())) {
                    matchFound = true;
                }
            }
            // Duplicate ids in resIds are not merged; each one gets its own StickerItem with the
            // same flag.
            matchedItems.add(new StickerItem(resIds.get(i), matchFound));
            // The reset is needed because the flag is shared across iterations: with ids [A, B]
            // and only A in stickerItems, A gets true and B gets false, whereas without this line
            // B would also be marked true.
            matchFound = false;
        }
    }
}
