package com.alleren.base.repository.database.entities;

import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.util.eventBus.messaging.errors.ErrorType;
import com.alleren.base.repository.database.DaoSession;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.io.File;

import media.FileTypeFormatter;

/**
 * Row of table "events", one message, call or voicemail of a number; the server sends it in the same shape.
 */
public class Event implements java.io.Serializable {

    private String acc;
    private Long localId;
    private String id;
    private Type type;
    private String number;
    private String otherNumber;
    private String phone;
    private String conversationId;
    private String text;
    private String url;
    private int duration;
    private boolean isRead;
    private boolean status;
    private String state;
    private long timestamp;
    private long deletedAt;
    private long updatedAt;
    private String mediaType;
    private String mediaThumbnail;
    private Direction direction;
    private String localFileLocation;
    private String localThumbnailLocation;
    private String localFileKey;
    private Long localFileTimeStamp;
    private ErrorType localError;

    public Event() {
    }

    /** A row that only the thread shows (a date separator): a type and a time, no message. */
    public Event(Type type, long timestamp) {
        this.type = type;
        this.timestamp = timestamp;
    }

    public Event(String acc, Long localId, String id, Type type, String number, String otherNumber, String phone, String conversationId, String text, String url, int duration, boolean isRead, boolean status, String state, long timestamp, long deletedAt, long updatedAt, String mediaType, String mediaThumbnail, Direction direction, String localFileLocation, String localThumbnailLocation, String localFileKey, Long localFileTimeStamp, ErrorType localError) {
        this.acc = acc;
        this.localId = localId;
        this.id = id;
        this.type = type;
        this.number = number;
        this.otherNumber = otherNumber;
        this.phone = phone;
        this.conversationId = conversationId;
        this.text = text;
        this.url = url;
        this.duration = duration;
        this.isRead = isRead;
        this.status = status;
        this.state = state;
        this.timestamp = timestamp;
        this.deletedAt = deletedAt;
        this.updatedAt = updatedAt;
        this.mediaType = mediaType;
        this.mediaThumbnail = mediaThumbnail;
        this.direction = direction;
        this.localFileLocation = localFileLocation;
        this.localThumbnailLocation = localThumbnailLocation;
        this.localFileKey = localFileKey;
        this.localFileTimeStamp = localFileTimeStamp;
        this.localError = localError;
    }

    /** A copy of the given event, field by field. */
    public Event(Event event) {
        this(event.acc, event.localId, event.id, event.type, event.number, event.otherNumber, event.phone, event.conversationId, event.text, event.url, event.duration, event.isRead, event.status, event.state, event.timestamp, event.deletedAt, event.updatedAt, event.mediaType, event.mediaThumbnail, event.direction, event.localFileLocation, event.localThumbnailLocation, event.localFileKey, event.localFileTimeStamp, event.localError);
    }

    public String getAcc() {
        return acc;
    }

    public void setAcc(String acc) {
        this.acc = acc;
    }

    /** The account the event belongs to (the acc column). */
    public String getAccId() {
        return acc;
    }

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOtherNumber() {
        return otherNumber;
    }

    public void setOtherNumber(String otherNumber) {
        this.otherNumber = otherNumber;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(long deletedAt) {
        this.deletedAt = deletedAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaThumbnail() {
        return mediaThumbnail;
    }

    public void setMediaThumbnail(String mediaThumbnail) {
        this.mediaThumbnail = mediaThumbnail;
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public String getLocalFileLocation() {
        return localFileLocation;
    }

    public void setLocalFileLocation(String localFileLocation) {
        this.localFileLocation = localFileLocation;
    }

    public String getLocalThumbnailLocation() {
        return localThumbnailLocation;
    }

    public void setLocalThumbnailLocation(String localThumbnailLocation) {
        this.localThumbnailLocation = localThumbnailLocation;
    }

    public String getLocalFileKey() {
        return localFileKey;
    }

    public void setLocalFileKey(String localFileKey) {
        this.localFileKey = localFileKey;
    }

    public Long getLocalFileTimeStamp() {
        return localFileTimeStamp;
    }

    public void setLocalFileTimeStamp(Long localFileTimeStamp) {
        this.localFileTimeStamp = localFileTimeStamp;
    }

    public ErrorType getLocalError() {
        return localError;
    }

    public void setLocalError(ErrorType localError) {
        this.localError = localError;
    }

    /** Set by EventDao's deep load: the size and length of the media file the event points at. */
    private MediaMetaData mediaMetaData;
    private transient DaoSession daoSession;

    public MediaMetaData getMediaMetaData() {
        return mediaMetaData;
    }

    public void setMediaMetaData(MediaMetaData mediaMetaData) {
        this.mediaMetaData = mediaMetaData;
    }

    /** Where the event's media file is kept on this device once downloaded. */
    public String getAttachmentPath() {
        return new File(AllerenApp.getStorageDirectory(), id + "." + FileTypeFormatter.format(mediaType)).getPath();
    }

    /** Where the event's media thumbnail is kept on this device once downloaded. */
    public String getThumbnailPath() {
        return new File(AllerenApp.getStorageDirectory(), id + "_thumbnail.jpg").getPath();
    }

    public boolean isMediaTypePhoto() { return media.MediaTypes.isPhoto(mediaType); }

    public boolean isMediaTypeVideo() { return media.MediaTypes.isVideo(mediaType); }

    public boolean isMediaTypeAudio() { return media.MediaTypes.isAudio(mediaType); }

    /** Whether the event belongs to that thread: a Text by its conversation id, any other by number, other party and type. */
    public boolean isInConversation(Conversation c) {
        if (c == null) return false;
        if (type == Type.Text) return conversationId != null && conversationId.equals(c.getConversationId());
        return type == c.getType() && phone != null && phone.equals(c.getPhoneId()) && otherNumber != null && otherNumber.equals(c.getOtherNumber());
    }

    /** A message with a photo, video, audio clip or other file. */
    public boolean hasAttachment() { return url != null || localFileLocation != null || (mediaType != null && !mediaType.isEmpty()); }

    /** What a conversation's preview says of the attachment (its kind). */
    public String getAttachmentText() {
        android.content.Context c = AllerenApp.getAppContext();
        return c.getString(isMediaTypePhoto() ? com.alleren.base.R.string.attachment_photo : isMediaTypeVideo() ? com.alleren.base.R.string.attachment_video
                : isMediaTypeAudio() ? com.alleren.base.R.string.attachment_audio : com.alleren.base.R.string.attachment_file);
    }

    /** A message still waiting for the server's id: the app gives it a temporary "TMPSMS_" id meanwhile. */
    /** A text or media message (not a call or voicemail). */
    public boolean isTypeSms() { return type == Type.Sms; }

    /** An incoming call that was never connected. */
    public boolean isMissedCall() { return type == Type.Call && direction == Direction.Incoming && duration == 0; }

    public boolean isTempEvent() { return id != null && id.startsWith("TMPSMS_"); }

    /** An event made on this device from a message's attachment: the server never gave it an id. */
    public boolean isExtractedAttachmentEvent() { return id == null; }

    /** Called by EventDao when the entity is attached to a session. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public enum Type { Text, Sms, Call, VoiceMail, Timestamp, SystemDateChange }

    public enum Direction { Incoming, Outgoing }

    /** Stores a Type as its place in the enum. */
    public static class TypeConverter implements PropertyConverter<Type, Integer> {
        @Override
        public Type convertToEntityProperty(Integer databaseValue) {
            return databaseValue == null ? null : Type.values()[databaseValue];
        }

        @Override
        public Integer convertToDatabaseValue(Type entityProperty) {
            return entityProperty == null ? null : entityProperty.ordinal();
        }
    }

    /** Stores a Direction as its place in the enum. */
    public static class DirectionConverter implements PropertyConverter<Direction, Integer> {
        @Override
        public Direction convertToEntityProperty(Integer databaseValue) {
            return databaseValue == null ? null : Direction.values()[databaseValue];
        }

        @Override
        public Integer convertToDatabaseValue(Direction entityProperty) {
            return entityProperty == null ? null : entityProperty.ordinal();
        }
    }
}
