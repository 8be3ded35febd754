/*
 * Mirrors a set of Firebase Realtime Database nodes into in-memory lists that the rest of the app
 * reads through this class's properties and getters. Each listener parses its snapshot, drops
 * entries that this app version or the Android platform should not show, and refills one list in
 * place. The parsers share state: variations must be parsed before episodes can reference them, so
 * the last episodes snapshot is stored and replayed whenever variations change. Emotions and
 * emotion groups arrive separately and are joined again whenever either one arrives. The optional
 * callback is told after every data change on any subscribed node.
 */
package org.alsanix.app.content

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.alsanix.app.common.AppHelper
import org.alsanix.app.common.ChimeBroadcasterHolder
import org.alsanix.app.common.SyncManager
import org.alsanix.app.sbtapi.model.content.Chime
import org.alsanix.app.sbtapi.model.content.Emotion
import org.alsanix.app.sbtapi.model.content.EmotionGroup
import org.alsanix.app.sbtapi.model.content.EmotionGroupData
import org.alsanix.app.sbtapi.model.content.Episode
import org.alsanix.app.sbtapi.model.content.EpisodeCategory
import org.alsanix.app.sbtapi.model.content.EpisodeOfTheDay
import org.alsanix.app.sbtapi.model.content.EpisodeType
import org.alsanix.app.sbtapi.model.content.ExploreBanner
import org.alsanix.app.sbtapi.model.content.ExploreCarouselActivity
import org.alsanix.app.sbtapi.model.content.ExploreCarouselCaptionedPoster
import org.alsanix.app.sbtapi.model.content.ExploreCarouselReversedPoster
import org.alsanix.app.sbtapi.model.content.ExploreCarouselUpdate
import org.alsanix.app.sbtapi.model.content.ExploreUpdate
import org.alsanix.app.sbtapi.model.content.PracticeType
import org.alsanix.app.sbtapi.model.content.Presenter
import org.alsanix.app.sbtapi.model.content.Soundscape
import org.alsanix.app.sbtapi.model.content.Variation

/**
 * The database is a constructor argument that defaults to the shared FirebaseDatabase instance,
 * and every listener is attached under its root reference.
 */
class ContentManager(private val firebaseDatabase: FirebaseDatabase = FirebaseDatabase.getInstance()) {

    private val logTag = "ContentManager"

    /**
     * Refilled in place by parseChimes and returned directly by getChimes, so callers hold the
     * same list object that later updates clear and refill.
     */
    private var chimeList = ArrayList<Chime>()

    /**
     * The public lists below are cleared and refilled in place by their parsers, so a reference
     * taken earlier sees every later update, including the moment when the list is empty during a
     * reparse.
     */
    var soundscapes = ArrayList<Soundscape>()
    private var emotions = ArrayList<Emotion>()
    private var emotionGroups = ArrayList<EmotionGroup>()
    var episodeTypes = ArrayList<EpisodeType>()
    private var episodeCategories = ArrayList<EpisodeCategory>()
    var episodes = ArrayList<Episode>()
    /**
     * Stays null until its node arrives, and goes back to null whenever deserialization of that
     * node throws.
     */
    private var episodeOfTheDay: EpisodeOfTheDay? = null
    /**
     * Raw group rows are kept apart from emotionGroups so that buildEmotionGroups can rerun when
     * only the emotions change.
     */
    private var emotionGroupRecords = ArrayList<EmotionGroupData>()
    var exploreUpdates = ArrayList<ExploreUpdate>()
    var exploreCarouselUpdates = ArrayList<ExploreCarouselUpdate>()
    var exploreBanners = ArrayList<ExploreBanner>()
    var exploreCarouselActivities = ArrayList<ExploreCarouselActivity>()
    var exploreCarouselCaptionedPosters = ArrayList<ExploreCarouselCaptionedPoster>()
    var exploreCarouselReversedPosters = ArrayList<ExploreCarouselReversedPoster>()
    /**
     * Parsed variations in snapshot order; parseEpisodes scans this list to attach variations to
     * each episode.
     */
    private val variations = ArrayList<Variation>()
    val practiceTypes = ArrayList<PracticeType>()
    val presenters = ArrayList<Presenter>()

    /**
     * Maps a variation's database key to the same object held in variations, so getVariationById
     * avoids a linear search.
     */
    private val variationsById = HashMap<String, Variation>()

    /**
     * The latest episodes snapshot, replayed by parseVariations. Without it, episodes parsed
     * before the variations arrived would keep empty variation lists.
     */
    private var lastEpisodesSnapshot: DataSnapshot? = null

    /**
     * Filled only by loadAppVersion. It stays empty if that is never called or the package lookup
     * fails. The version filters in this class call AppHelper and do not read this field.
     */
    private var appVersion: String = ""

    /**
     * Rebuilds chimeList from every child node and returns that same list instance. Callers that
     * need a stable copy must copy it, as subscribeToChimes does.
     */
    private fun parseChimes(snapshot: DataSnapshot): List<Chime> {

        chimeList.clear()

        for(chimeSnapshot in snapshot.children){

            val code = chimeSnapshot.child("code").getValue(String::class.java)

            // A missing subscriptionLevel becomes 0, and a present one is used as stored. For
            // example, an absent node gives 0, and a node holding 2 gives 2.
            val subscriptionLevel: Int? = if (chimeSnapshot.hasChild("subscriptionLevel")) {
                chimeSnapshot.child("subscriptionLevel").getValue(Int::class.java)
            } else {
                0
            }

            val chimeData = Chime(
                chimeSnapshot.key, code,
                chimeSnapshot.child("name").getValue(String::class.java),
                chimeSnapshot.child("media").getValue(String::class.java),
                subscriptionLevel,
                chimeSnapshot.child("position").getValue(Int::class.java))

            // Drops a chime equal to one already added, as judged by Chime's own equals.
            if (!chimeList.contains(chimeData)) {
                chimeList.add(chimeData)
            }

        }

        return chimeList

    }

    /**
     * Stores the group rows first, then rebuilds the grouped view against whatever emotions are
     * currently loaded.
     */
    private fun parseEmotionGroups(snapshot: DataSnapshot) {

        emotionGroupRecords.clear()

        for (emotionSnapshot in snapshot.children) {

            emotionGroupRecords.add(
                EmotionGroupData(
                    emotionSnapshot.key, emotionSnapshot.child("code").getValue(String::class.java),
                    emotionSnapshot.child("name").getValue(String::class.java),
                    emotionSnapshot.child("position").getValue(Int::class.java),
                    emotionSnapshot.child("updatedAt").getValue(String::class.java))
            )
        }

        buildEmotionGroups()

    }

    /**
     * Emotions below their minimum app version are skipped, as AppHelper.isVersionAtLeast decides.
     * The rest are stored with their group id so buildEmotionGroups can attach them.
     */
    private fun parseEmotions(snapshot: DataSnapshot) {

        emotions.clear()

        for(emotionSnapshot in snapshot.children){

            val emotionId = emotionSnapshot.key
            val code = emotionSnapshot.child("code").getValue(String::class.java)
            val name = emotionSnapshot.child("name").getValue(String::class.java)
            val minimumAppVer = emotionSnapshot.child("minimumAppVersion").getValue(Float::class.java)

            // A missing minimumAppVersion means no version limit, so the emotion is always kept.
            if (minimumAppVer != null) {
                if (!AppHelper.isVersionAtLeast(minimumAppVer.toDouble())) {
                    Log.w(logTag, "Emotions skip minAppVer: $minimumAppVer name: $name")
                    continue
                }
            }

            val emotionGroupId = emotionSnapshot.child("emotionGroup").getValue(String::class.java)
            val emoji = emotionSnapshot.child("emoji").getValue(String::class.java)
            val moodQuadrant = emotionSnapshot.child("moodQuadrant").getValue(String::class.java)

            val episodeIds = ArrayList<String>()

            val episodesSnapshot = emotionSnapshot.child("episodes")

            for (episodeIdSnapshot in episodesSnapshot.children) {

                episodeIdSnapshot?.getValue(String::class.java)?.let { episodeId ->
                    episodeIds.add(episodeId)
                }

            }

            emotions.add(
                Emotion(emotionId,
                    name,
                    code,
                    emotionGroupId))

        }

        // Runs after both emotions and groups parse, so whichever arrives second produces complete
        // groups. Groups parsed before any emotions have empty emotion lists until this runs
        // again.
        buildEmotionGroups()

    }

    /**
     * Keeps a category only if the app version lies within its optional minimum and maximum, its
     * platform list is empty or names Android, and it lists at least one episode id.
     */
    private fun parseEpisodeCategories(snapshot: DataSnapshot) {

        episodeCategories.clear()

        for(categorySnapshot in snapshot.children){

            val categoryId = categorySnapshot.key
            val code = categorySnapshot.child("code").getValue(String::class.java)
            val name = categorySnapshot.child("name").getValue(String::class.java)
            val maximumAppVersion = categorySnapshot.child("maximumAppVersion").getValue(Float::class.java)
            val minimumAppVersion = categorySnapshot.child("minimumAppVersion").getValue(Float::class.java)

            if (minimumAppVersion != null) {
                if (!AppHelper.isVersionAtLeast(minimumAppVersion.toDouble())) {
                    Log.w(logTag, "EpisodeCategories skip minAppVer: $minimumAppVersion name: $name")
                    continue
                }
            }

            // The upper bound is checked only after the lower bound passes. Either check failing
            // skips the category with a warning log.
            if (maximumAppVersion != null) {
                if (!AppHelper.isVersionAtMost(maximumAppVersion.toDouble())) {
                    Log.w(logTag, "EpisodeCategories skip maxAppVer: $maximumAppVersion name: $name")
                    continue
                }
            }

            val description = categorySnapshot.child("description").getValue(String::class.java)
            val position = categorySnapshot.child("position").getValue(Int::class.java)
            val overwriteSortOrder = categorySnapshot.child("overwriteSortOrder").getValue(Boolean::class.java)
            val updatedAt = categorySnapshot.child("updatedAt").getValue(String::class.java)

            val platform = ArrayList<String>()

            val platformSnapshot = categorySnapshot.child("platform")

            for (platformEntrySnapshot in platformSnapshot.children) {

                platformEntrySnapshot?.getValue(String::class.java)?.let { platformName ->
                    platform.add(platformName)
                }

            }

            val episodeIds = ArrayList<String>()

            val episodesSnapshot = categorySnapshot.child("episodes")

            for (episodeIdSnapshot in episodesSnapshot.children) {

                episodeIdSnapshot?.getValue(String::class.java)?.let { episodeId ->
                    episodeIds.add(episodeId)
                }

            }

            // Worked cases: platform ["iOS"] is dropped; [] is kept; ["Android","iOS"] is kept.
            // Any category with no episode ids is dropped whatever its platform.
            if ((platform.isEmpty() || platform.contains("Android")) && episodeIds.isNotEmpty()) {

                val category = EpisodeCategory(categoryId, code, name, description, position, episodeIds)

                episodeCategories.add(category)

            }

        }

    }

    /**
     * Deserializes the whole node with Firebase's class mapping. On any Throwable the previous
     * value is discarded rather than kept.
     */
    private fun parseEpisodeOfTheDay(snapshot: DataSnapshot) {

        try {
            episodeOfTheDay = snapshot.getValue(EpisodeOfTheDay::class.java)
        } catch (tr: Throwable) {
            episodeOfTheDay = null
        }

    }

    /**
     * There is no filtering here: every child becomes an EpisodeType, even when code or name is
     * missing and read as null.
     */
    private fun parseEpisodeTypes(snapshot: DataSnapshot) {

        episodeTypes.clear()

        for(episodeTypeSnapshot in snapshot.children){

            val episodeTypeId = episodeTypeSnapshot.key
            val code = episodeTypeSnapshot.child("code").getValue(String::class.java)
            val name = episodeTypeSnapshot.child("name").getValue(String::class.java)

            episodeTypes.add(EpisodeType(episodeTypeId, code, name))

        }

    }

    /**
     * Saves the snapshot before parsing so parseVariations can replay it. Variations are resolved
     * against the variations list as it stands at this moment.
     */
    private fun parseEpisodes(snapshot: DataSnapshot) {

        lastEpisodesSnapshot = snapshot

        episodes.clear()

        for(episodeSnapshot in snapshot.children){
            
            val variationIds = ArrayList<String>()

            val id = episodeSnapshot.key

            val code = episodeSnapshot.child("code").getValue(String::class.java)
            val name = episodeSnapshot.child("name").getValue(String::class.java)
            // Read as Long here, unlike the Float reads in the other parsers. The value is also
            // passed into the Episode itself.
            val minimumAppVersion = episodeSnapshot.child("minimumAppVersion").getValue(Long::class.java)

            if (minimumAppVersion != null) {
                if (!AppHelper.isVersionAtLeast(minimumAppVersion.toDouble())) {
                    Log.w(logTag, "Episodes skip minAppVer: $minimumAppVersion name: $name")
                    continue
                }
            }

            val description = episodeSnapshot.child("description").getValue(String::class.java)
            val detailScreenImage = episodeSnapshot.child("detailScreenImage").getValue(String::class.java)
            val episodeCategoryId = episodeSnapshot.child("episodeCategory").getValue(String::class.java)
            val episodeTypeId = episodeSnapshot.child("episodeType").getValue(String::class.java)
            val practiceTypeId = episodeSnapshot.child("practiceType").getValue(String::class.java)
            val practiceSessionLabel = episodeSnapshot.child("sessionLabelOverride").getValue(String::class.java)
            val shortDescription = episodeSnapshot.child("shortDescription").getValue(String::class.java)

            val localesSnapshot = episodeSnapshot.child("locales")
            // Only the outer HashMap type is checked at runtime, because the inner generic types
            // are erased. A missing node, or one that is not a map, gives an empty map.
            val locales = localesSnapshot.value as? HashMap<String, HashMap<String, String>> ?: HashMap()

            val variationsSnapshot = episodeSnapshot.child("variations")

            for (variationSnapshot in variationsSnapshot.children) {

                // A null entry becomes the text "null" through toString, and that text then only
                // matches a variation whose id is literally that text.
                val variationId = variationSnapshot.getValue(String::class.java).toString()

                variationIds.add(variationId)

            }
            
            val episodeVariations = ArrayList<Variation>()

            // Attached variations follow the order of the variations list, not the order the
            // episode lists them. For example, ids [v2, v1] with variations parsed as v1, v2 give
            // [v1, v2]. Ids with no parsed variation are silently left out.
            for (variation in variations) {
                if (variationIds.contains(variation.id)) {
                    episodeVariations.add(variation)
                }
            }

            val episodeData = Episode(
                id,
                code,
                name,
                description,
                detailScreenImage,
                episodeCategoryId,
                episodeTypeId,
                practiceTypeId,
                practiceSessionLabel,
                shortDescription,
                locales,
                episodeVariations,
                minimumAppVersion
            )

            // Every episode that passes the version check is added, even when none of its
            // variations resolved.
            episodes.add(episodeData)

        }

    }

    /**
     * Keeps activities whose platform list is empty or contains Android. There is no app-version
     * check for this type.
     */
    private fun parseExploreCarouselActivities(snapshot: DataSnapshot) {

        exploreCarouselActivities.clear()

        for (sourceSnapshot in snapshot.children) {
            
            val id = sourceSnapshot.key
            val name = sourceSnapshot.child("name").getValue(String::class.java)
            val variationId = sourceSnapshot.child("variationId").getValue(String::class.java)
            val deeplink = sourceSnapshot.child("deeplink").getValue(String::class.java)
            val updatedAt = sourceSnapshot.child("updatedAt").getValue(String::class.java)
            val label = sourceSnapshot.child("introText").getValue(String::class.java)

            val platform = ArrayList<String>()

            val platformSnapshot = sourceSnapshot.child("platform")

            for (platformEntrySnapshot in platformSnapshot.children) {

                platformEntrySnapshot?.getValue(String::class.java)?.let { platformName ->
                    platform.add(platformName)
                }

            }

            // Both branches build the same object, so the rule is in effect "platform empty or
            // contains Android". For example, ["Android"] and [] are kept, and ["iOS"] is dropped.
            if (platform.isNotEmpty() && platform.contains("Android")) {

                val activity = ExploreCarouselActivity(id, variationId, label, "", deeplink, name)

                exploreCarouselActivities.add(activity)

            } else if (platform.isEmpty()) {

                val activity = ExploreCarouselActivity(id, variationId, label, "", deeplink, name)

                exploreCarouselActivities.add(activity)

            }

        }

    }

    /**
     * Deserializes each banner directly. Banners with minimumAppVersion equal to 999 are dropped.
     * Any other value is not compared against the running app here.
     */
    private fun parseExploreBanners(snapshot: DataSnapshot) {

        exploreBanners.clear()

        for (sourceSnapshot in snapshot.children) {
            
            val banner = sourceSnapshot.getValue(ExploreBanner::class.java)

            val id = sourceSnapshot.key

            if ((banner != null) && (banner.minimumAppVersion != 999)) {

                if (id != null) {
                    // The snapshot key is not part of the child's own value, so it is copied onto
                    // the banner explicitly.
                    banner.setId(id)
                }

                // Uses the same platform rule as the other explore parsers: an empty list or one
                // containing Android is kept.
                if (banner.platform.isNotEmpty() && banner.platform.contains("Android")) {

                    exploreBanners.add(banner)

                } else if (banner.platform.isNullOrEmpty()) {

                    exploreBanners.add(banner)

                }

            }

        }

    }

    /**
     * Filters first by minimum app version through AppHelper, then by the same platform rule used
     * for the other explore items.
     */
    private fun parseExploreCaptionedPosters(snapshot: DataSnapshot) {

        exploreCarouselCaptionedPosters.clear()

        for (captionedSnapshot in snapshot.children) {

            val id = captionedSnapshot.key
            val name = captionedSnapshot.child("name").getValue(String::class.java)
            val deeplink = captionedSnapshot.child("deeplink").getValue(String::class.java)
            val hero = captionedSnapshot.child("hero").getValue(String::class.java)
            val caption = captionedSnapshot.child("caption").getValue(String::class.java)

            val minimumAppVersion = captionedSnapshot.child("minimumAppVersion").getValue(Float::class.java)

            if (minimumAppVersion != null) {
                if (!AppHelper.isVersionAtLeast(minimumAppVersion.toDouble())) {
                    Log.w(logTag, "ExploreCaptionedPosters skip minAppVer: $minimumAppVersion name: $name")
                    continue
                }
            }

            val updatedAt = captionedSnapshot.child("updatedAt").getValue(String::class.java)

            val platform = ArrayList<String>()

            val platformSnapshot = captionedSnapshot.child("platform")

            for (platformEntrySnapshot in platformSnapshot.children) {

                platformEntrySnapshot?.getValue(String::class.java)?.let { platformName ->
                    platform.add(platformName)
                }

            }

            if (platform.isNotEmpty() && platform.contains("Android")) {

                val poster = ExploreCarouselCaptionedPoster(id, hero, caption, deeplink, "", name)

                exploreCarouselCaptionedPosters.add(poster)

            } else if (platform.isEmpty()) {

                val poster = ExploreCarouselCaptionedPoster(id, hero, caption, deeplink, "", name)

                exploreCarouselCaptionedPosters.add(poster)

            }

        }

    }

    /**
     * Builds reversed posters field by field and filters only by platform. The minimum app version
     * is read but not checked here.
     */
    private fun parseExploreReversedPosters(snapshot: DataSnapshot) {

        exploreCarouselReversedPosters.clear()

        for (reversedSnapshot in snapshot.children) {

            val id = reversedSnapshot.key
            val name = reversedSnapshot.child("name").getValue(String::class.java)
            val code = reversedSnapshot.child("code").getValue(String::class.java)
            val caption = reversedSnapshot.child("caption").getValue(String::class.java)
            // The stored key is all lowercase ("subcaption"), while the model argument is
            // subCaption.
            val subCaption = reversedSnapshot.child("subcaption").getValue(String::class.java)
            val captionColor = reversedSnapshot.child("captionColor").getValue(String::class.java)
            val deeplink = reversedSnapshot.child("deeplink").getValue(String::class.java)
            val hero = reversedSnapshot.child("hero").getValue(String::class.java)
            val heroOverlayOpacity = reversedSnapshot.child("heroOverlayOpacity").getValue(Float::class.java)
            val heroOverlayColor = reversedSnapshot.child("heroOverlayColor").getValue(String::class.java)
            val minimumAppVersion = reversedSnapshot.child("minimumAppVersion").getValue(Double::class.java)
            val updatedAt = reversedSnapshot.child("updatedAt").getValue(String::class.java)

            val platform = ArrayList<String>()

            val platformSnapshot = reversedSnapshot.child("platform")

            for (platformEntrySnapshot in platformSnapshot.children) {

                platformEntrySnapshot?.getValue(String::class.java)?.let { platformName ->
                    platform.add(platformName)
                }

            }

            if (platform.isNotEmpty() && platform.contains("Android")) {

                val poster = ExploreCarouselReversedPoster(id, name, hero, caption, subCaption, deeplink, captionColor, code, heroOverlayColor, heroOverlayOpacity)

                exploreCarouselReversedPosters.add(poster)

            } else if (platform.isEmpty()) {

                val poster = ExploreCarouselReversedPoster(id, name, hero, caption, subCaption, deeplink, captionColor, code, heroOverlayColor, heroOverlayOpacity)

                exploreCarouselReversedPosters.add(poster)

            }

        }

    }

    /**
     * Like parseExploreBanners, but the snapshot key is not copied onto the item. An item is
     * dropped when its minimumAppVersion is 999 or its platform excludes Android.
     */
    private fun parseExploreUpdates(snapshot: DataSnapshot) {

        exploreUpdates.clear()

        for (sourceSnapshot in snapshot.children) {
            
            val exploreData = sourceSnapshot.getValue(ExploreUpdate::class.java)

            if ((exploreData != null) && exploreData.minimumAppVersion != 999) {

                if (exploreData.platform.isNotEmpty() && exploreData.platform.contains("Android")) {

                    exploreUpdates.add(exploreData)

                } else if (exploreData.platform.isNullOrEmpty()) {

                    exploreUpdates.add(exploreData)

                }

            }

        }

    }

    /**
     * Keeps every child that deserializes to a non-null PracticeType, tagged with its snapshot
     * key. No version or platform filtering is applied.
     */
    private fun parsePracticeTypes(snapshot: DataSnapshot) {

        practiceTypes.clear()

        for (sourceSnapshot in snapshot.children) {
            
            val practiceTypeData = sourceSnapshot.getValue(PracticeType::class.java)

            val practiceTypeId = sourceSnapshot.key

            if (practiceTypeData != null) {

                if (practiceTypeId != null) {
                    practiceTypeData.setId(practiceTypeId)
                }

                practiceTypes.add(practiceTypeData)

            }

        }

    }

    /**
     * Same pattern as parsePracticeTypes, but the key is assigned through the id property instead
     * of a setter.
     */
    private fun parsePresenters(snapshot: DataSnapshot) {

        presenters.clear()

        for (sourceSnapshot in snapshot.children) {
            
            val presenterData = sourceSnapshot.getValue(Presenter::class.java)

            val presenterId = sourceSnapshot.key

            if (presenterData != null) {

                if (presenterId != null) {
                    presenterData.id = presenterId
                }

                presenters.add(presenterData)

            }

        }

    }

    /**
     * Filters by minimum app version only. Soundscapes have no platform filter.
     */
    private fun parseSoundscapes(snapshot: DataSnapshot) {

        soundscapes.clear()

        for(soundscapeSnapshot in snapshot.children){

            val soundscapeId = soundscapeSnapshot.key
            val code = soundscapeSnapshot.child("code").getValue(String::class.java)
            val name = soundscapeSnapshot.child("name").getValue(String::class.java)
            val minimumAppVersion = soundscapeSnapshot.child("minimumAppVersion").getValue(Float::class.java)

            if (minimumAppVersion != null) {
                if (!AppHelper.isVersionAtLeast(minimumAppVersion.toDouble())) {
                    Log.w(logTag, "Soundspace skip minAppVer: $minimumAppVersion name: $name")
                    continue
                }
            }

            val mediaVideoUrl = soundscapeSnapshot.child("videoMedia").getValue(String::class.java)
            val mediaAudioUrl = soundscapeSnapshot.child("audioMedia").getValue(String::class.java)
            val position = soundscapeSnapshot.child("position").getValue(Int::class.java)
            val previewImage = soundscapeSnapshot.child("previewImage").getValue(String::class.java)
            // Unlike in parseChimes and parseVariations, a missing subscriptionLevel stays null
            // here instead of defaulting to 0.
            val subscriptionLevel = soundscapeSnapshot.child("subscriptionLevel").getValue(Int::class.java)

            val soundscapeData = Soundscape(soundscapeId,
                code,
                name,
                mediaVideoUrl,
                mediaAudioUrl,
                previewImage,
                subscriptionLevel,
                position)

            // Drops a soundscape equal to one already added, as judged by Soundscape's equals.
            if (!soundscapes.contains(soundscapeData)) {
                soundscapes.add(soundscapeData)
            }

        }

    }


    /**
     * Rebuilds the variation list and its id index, keeping only variations that have a locale. It
     * then replays the stored episodes snapshot so that episodes pick up the new variations.
     */
    private fun parseVariations(snapshot: DataSnapshot) {

        variations.clear()

        with(snapshot){

            for (variationSnapshot in children) {

                val id = variationSnapshot.key

                // Inside this block, unqualified child() refers to variationSnapshot because this
                // receiver shadows the outer one. The explicit variationSnapshot.child calls read
                // the same node.
                val variationData = with(variationSnapshot) {

                    val linkCode = child("linkCode").getValue(String::class.java)
                    val lengthSnapshot = child("length")
                    val length: Int? = lengthSnapshot.getValue(Int::class.java)
                    val media = child("media").getValue(String::class.java)
                    val mediaType = variationSnapshot.child("mediaType").getValue(String::class.java)

                    // video variations play mediaUrl, all others play media
                    val mediaUrl: String? = if(mediaType == "video"){
                        child("mediaUrl").getValue(String::class.java)
                    }else{
                        media
                    }

                    val playerEndSoundTypeString = child("playerEndSoundString").getValue(String::class.java)
                    val presenter = child("presenter").getValue(String::class.java)

                    val subscriptionLevel: Int?
                    subscriptionLevel = if (variationSnapshot.hasChild("subscriptionLevel")) {
                        variationSnapshot.child("subscriptionLevel").getValue(Int::class.java)
                    } else {
                        0
                    }

                    val alexaSubscriptionLevel = child("alexaSubscriptionLevel").getValue(Int::class.java)
                    val androidSubscriptionLevel = child("androidSubscriptionLevel").getValue(Int::class.java)

                    val title = child("title").getValue(String::class.java)
                    val episodeId = child("episodeId").getValue(String::class.java)

                    val locale = child("locale").getValue(String::class.java)

                    // A variation without a locale yields null and is discarded entirely. It is
                    // neither listed, indexed, nor attached to any episode.
                    if (locale != null) {
                        Variation(id, linkCode, length, mediaUrl, playerEndSoundTypeString, presenter, subscriptionLevel, title, locale, episodeId)
                    } else {
                        null
                    }

                }

                if (variationData != null) {

                    variations.add(variationData)

                    // Only variations with a non-null key are indexed. Keyless ones remain
                    // reachable through episodes only.
                    if (id != null) {
                        variationsById[id] = variationData
                    }

                }

            }

        }

        // If episodes arrived first, this replay attaches the variations they missed. If
        // variations arrive first, nothing is stored yet, and the later episodes parse finds them
        // already loaded.
        lastEpisodesSnapshot?.let { parseEpisodes(it) }

    }

    /**
     * Attaches a persistent value listener to the content type's path. keepSynced(true) asks
     * Firebase to keep that path cached and fresh. The listener fires once with the current data
     * and again on every change.
     */
    private fun subscribeContentType(contentType: ContentType, callback: SyncManager.ContentCallback?) {

        val path = contentType.path

        val db = firebaseDatabase.reference.child(path)
        db.keepSynced(true)
        db.addValueEventListener(object : ValueEventListener {

            override fun onCancelled(error: DatabaseError) {
                // Only logs. The callback is not invoked on cancellation, so a caller waiting for
                // onSuccess hears nothing for that path.
                Log.e("==========", error.message)
            }

            override fun onDataChange(snapshot: DataSnapshot) {

                // The snapshot key is the last segment of the listened path, so each ContentType
                // path must end in one of these names. Any other key is parsed by nothing, but the
                // callback still fires.
                when(snapshot.key) {

                    "episodeTypes" -> parseEpisodeTypes(snapshot)

                    "episodeCategories" -> parseEpisodeCategories(snapshot)

                    "variations" -> parseVariations(snapshot)

                    "emotions" -> parseEmotions(snapshot)

                    "emotionGroups" -> parseEmotionGroups(snapshot)

                    "soundscapes" -> parseSoundscapes(snapshot)

                    "episodes" -> parseEpisodes(snapshot)

                    "practiceTypes" -> parsePracticeTypes(snapshot)

                    "episodeOfTheDay" -> parseEpisodeOfTheDay(snapshot)

                    "chimes" -> parseChimes(snapshot)

                    "exploreUpdate" -> parseExploreUpdates(snapshot)

                    "presenters" -> parsePresenters(snapshot)

                    "exploreBanners" -> parseExploreBanners(snapshot)

                    "exploreCarouselActivities" -> parseExploreCarouselActivities(snapshot)

                    "exploreCarouselUpdate" -> parseExploreCarouselUpdates(snapshot)

                    "exploreCarouselReversedPosters" -> parseExploreReversedPosters(snapshot)

                    "exploreCarouselCaptionedPosters" -> parseExploreCaptionedPosters(snapshot)

                }

                // Fires once per data event per path, always with false. After subscribeAll, the
                // callback therefore receives one call for each subscribed path and one more for
                // every later change.
                callback?.onSuccess(false)

            }

        })

    }

    /**
     * Rebuilds every group from the stored records, attaching each emotion whose group id matches.
     * For example, with groups A and B and emotions e1 in A and e2 in C, the result is A:[e1] and
     * B:[], and e2 appears in no group.
     */
    private fun buildEmotionGroups() {

        emotionGroups.clear()

        for (emotionGroupData in emotionGroupRecords) {

            val emotionGroupId: String? = emotionGroupData.id
            val emotionGroupName: String? = emotionGroupData.name
            val emotionGroupCode: String? = emotionGroupData.code
            val emotionGroupPosition: Int? = emotionGroupData.position

            val emotionsList = ArrayList<Emotion>()

            for (emotion in emotions) {
                if (emotion.emotionGroupId == emotionGroupData.id) {
                    emotionsList.add(emotion)
                }
            }

            val emotionGroup: EmotionGroup = EmotionGroup(emotionGroupId, emotionGroupCode, emotionGroupName, emotionGroupPosition, emotionsList)

            emotionGroups.add(emotionGroup)

        }

    }

    /**
     * Clears isSelected on every chime before returning the live list. Any selection state set on
     * these shared objects is lost on each call.
     */
    fun getChimes(): List<Chime> {
        for (chime in chimeList) {
            chime.isSelected = false
        }
        return chimeList
    }

    /**
     * Returns the internal list itself, so later category updates show through this reference.
     */
    val episodeCategoriesList: ArrayList<EpisodeCategory>
        get() = episodeCategories

    /**
     * A linear search over the current episodes. It returns null for unknown ids and for episodes
     * skipped by the version check.
     */
    fun getEpisodeById(episodeId: String): Episode? = episodes.find { it.id == episodeId }

    /**
     * Looks up only variations that had a locale and a key when they were parsed.
     */
    fun getVariationById(id: String): Variation? {
        return variationsById[id]
    }

    fun getPresenterById(id: String): Presenter? = presenters.find { it.id == id }

    /**
     * Returns the live list, which buildEmotionGroups clears and refills.
     */
    fun getEmotionGroupsList(): ArrayList<EmotionGroup> {

        return emotionGroups

    }

    /**
     * Attaches one listener per ContentType value. Calling this again adds another listener per
     * path, so every change would then be parsed and reported once for each listener.
     */
    fun subscribeAll(callback: SyncManager.ContentCallback?) {

        for (contentType in ContentType.values()) {

            subscribeContentType(contentType, callback)

        }

    }

    /**
     * The same filtering as parseExploreUpdates, but the key is copied onto the item, and the 999
     * comparison is made against a Double.
     */
    fun parseExploreCarouselUpdates(snapshot: DataSnapshot) {

        exploreCarouselUpdates.clear()

        for (sourceSnapshot in snapshot.children) {
            
            val exploreData = sourceSnapshot.getValue(ExploreCarouselUpdate::class.java)

            val exploreId = sourceSnapshot.key

            if (exploreData != null) {

                if (exploreId != null) {
                    exploreData.setId(exploreId)
                }

                if (exploreData.minimumAppVersion != 999.0) {

                    if (exploreData.platform.isNotEmpty() && exploreData.platform.contains("Android")) {

                        exploreCarouselUpdates.add(exploreData)

                    } else if (exploreData.platform.isNullOrEmpty()) {

                        exploreCarouselUpdates.add(exploreData)

                    }

                }

            }

        }

    }

    /**
     * Stores the installed package's versionName, or an empty string when it is null. A lookup
     * failure is printed and leaves the previous value.
     */
    fun loadAppVersion(context: Context) {
        try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            appVersion = pInfo.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Listens on content/chimes separately from subscribeAll, refilling the shared chimeList on
     * each change and broadcasting the result.
     */
    fun subscribeToChimes() {

        val path = "content/chimes"

        val db = firebaseDatabase.reference.child(path)
        db.keepSynced(true)
        db.addValueEventListener(object : ValueEventListener {

            override fun onCancelled(error: DatabaseError) {
                Log.e("==========", error.message)
            }

            override fun onDataChange(snapshot: DataSnapshot) {

                // For this reference the key is always "chimes", so this branch handles every data
                // event.
                when(snapshot.key) {

                    "chimes" -> {

                        val chimes = parseChimes(snapshot)

                        // Copies the parsed chimes into a new list, so the broadcast list is not
                        // cleared by the next parse. The Chime objects inside it are still the
                        // same ones held in chimeList.
                        val chimeDataList = ArrayList<Chime>()

                        chimeDataList.addAll(chimes)

                        ChimeBroadcasterHolder.chimeBroadcaster.sendChimesUpdate(chimeDataList)

                    }

                }

            }

        })

    }

    companion object {

    }

}
