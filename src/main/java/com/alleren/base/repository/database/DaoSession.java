/*
 * Holds one instance of each DAO for a single unit of work over the database passed in. The
 * constructor copies the per-DAO configuration that DaoMaster prepared, gives each copy an
 * identity scope of the requested type, builds the DAO on that copy with this session as its
 * owner, and registers the DAO under its entity class. After construction the DAOs and configs are
 * never replaced: the getters hand out the same DAO objects, and clear empties the caches those
 * configs hold. Two sessions made from one DaoMaster share the database but not their caches.
 */
package com.alleren.base.repository.database;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import com.alleren.base.repository.database.entities.Account;
import com.alleren.base.repository.database.entities.AccountIntegration;
import com.alleren.base.repository.database.entities.AccountSubscription;
import com.alleren.base.repository.database.entities.AddressBookContact;
import com.alleren.base.repository.database.entities.AutoReplyRule;
import com.alleren.base.repository.database.entities.BlockedNumber;
import com.alleren.base.repository.database.entities.Conversation;
import com.alleren.base.repository.database.entities.Event;
import com.alleren.base.repository.database.entities.InitialSyncStatus;
import com.alleren.base.repository.database.entities.MediaMetaData;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.repository.database.entities.PhoneNumberData;
import com.alleren.base.repository.database.entities.Setting;
import com.alleren.base.repository.database.entities.VerificationOptions;

import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;

/**
 * Shortcut for all DAOs in this package
 * This provides access to all DAOs in this package
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One DAO per entity table, built once in the constructor. Each reads and writes through the
     * config of the same name below.
     */
    private final AccountDao accountDao;
    private final AccountIntegrationDao accountIntegrationDao;
    private final AccountSubscriptionDao accountSubscriptionDao;
    private final AddressBookContactDao addressBookContactDao;
    private final AutoReplyRuleDao autoReplyRuleDao;
    private final BlockedNumberDao blockedNumberDao;
    private final ConversationDao conversationDao;
    private final EventDao eventDao;
    private final InitialSyncStatusDao initialSyncStatusDao;
    private final MediaMetaDataDao mediaMetaDataDao;
    private final PhoneNumberDao phoneNumberDao;
    private final PhoneNumberDataDao phoneNumberDataDao;
    private final SettingDao settingDao;
    private final VerificationOptionsDao verificationOptionsDao;

    /**
     * Session-private copies of DaoMaster's configurations. Each carries the identity scope that
     * caches the entities loaded by its DAO.
     */
    private final DaoConfig accountDaoConfig;
    private final DaoConfig accountIntegrationDaoConfig;
    private final DaoConfig accountSubscriptionDaoConfig;
    private final DaoConfig addressBookContactDaoConfig;
    private final DaoConfig autoReplyRuleDaoConfig;
    private final DaoConfig blockedNumberDaoConfig;
    private final DaoConfig conversationDaoConfig;
    private final DaoConfig eventDaoConfig;
    private final DaoConfig initialSyncStatusDaoConfig;
    private final DaoConfig mediaMetaDataDaoConfig;
    private final DaoConfig phoneNumberDaoConfig;
    private final DaoConfig phoneNumberDataDaoConfig;
    private final DaoConfig settingDaoConfig;
    private final DaoConfig verificationOptionsDaoConfig;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The map must hold an entry for every DAO class used here, as DaoMaster's constructor
        // registers them. A missing entry makes get return null and the clone call throw. Cloning
        // keeps this session's identity scope out of the master's shared config, so caches from
        // different sessions never mix.
        accountDaoConfig = daoConfigMap.get(AccountDao.class).clone();
        // With IdentityScopeType.Session a cache is attached to this copy. With None no cache is
        // set up, so every load builds a new entity object.
        accountDaoConfig.initIdentityScope(type);

        accountIntegrationDaoConfig = daoConfigMap.get(AccountIntegrationDao.class).clone();
        accountIntegrationDaoConfig.initIdentityScope(type);

        accountSubscriptionDaoConfig = daoConfigMap.get(AccountSubscriptionDao.class).clone();
        accountSubscriptionDaoConfig.initIdentityScope(type);

        addressBookContactDaoConfig = daoConfigMap.get(AddressBookContactDao.class).clone();
        addressBookContactDaoConfig.initIdentityScope(type);

        autoReplyRuleDaoConfig = daoConfigMap.get(AutoReplyRuleDao.class).clone();
        autoReplyRuleDaoConfig.initIdentityScope(type);

        blockedNumberDaoConfig = daoConfigMap.get(BlockedNumberDao.class).clone();
        blockedNumberDaoConfig.initIdentityScope(type);

        conversationDaoConfig = daoConfigMap.get(ConversationDao.class).clone();
        conversationDaoConfig.initIdentityScope(type);

        eventDaoConfig = daoConfigMap.get(EventDao.class).clone();
        eventDaoConfig.initIdentityScope(type);

        initialSyncStatusDaoConfig = daoConfigMap.get(InitialSyncStatusDao.class).clone();
        initialSyncStatusDaoConfig.initIdentityScope(type);

        mediaMetaDataDaoConfig = daoConfigMap.get(MediaMetaDataDao.class).clone();
        mediaMetaDataDaoConfig.initIdentityScope(type);

        phoneNumberDaoConfig = daoConfigMap.get(PhoneNumberDao.class).clone();
        phoneNumberDaoConfig.initIdentityScope(type);

        phoneNumberDataDaoConfig = daoConfigMap.get(PhoneNumberDataDao.class).clone();
        phoneNumberDataDaoConfig.initIdentityScope(type);

        settingDaoConfig = daoConfigMap.get(SettingDao.class).clone();
        settingDaoConfig.initIdentityScope(type);

        verificationOptionsDaoConfig = daoConfigMap.get(VerificationOptionsDao.class).clone();
        verificationOptionsDaoConfig.initIdentityScope(type);

        // The DAOs are created only after every config has its scope, because each DAO keeps the
        // config it is given. Passing this ties each DAO to this session.
        accountDao = new AccountDao(accountDaoConfig, this);
        accountIntegrationDao = new AccountIntegrationDao(accountIntegrationDaoConfig, this);
        accountSubscriptionDao = new AccountSubscriptionDao(accountSubscriptionDaoConfig, this);
        addressBookContactDao = new AddressBookContactDao(addressBookContactDaoConfig, this);
        autoReplyRuleDao = new AutoReplyRuleDao(autoReplyRuleDaoConfig, this);
        blockedNumberDao = new BlockedNumberDao(blockedNumberDaoConfig, this);
        conversationDao = new ConversationDao(conversationDaoConfig, this);
        eventDao = new EventDao(eventDaoConfig, this);
        initialSyncStatusDao = new InitialSyncStatusDao(initialSyncStatusDaoConfig, this);
        mediaMetaDataDao = new MediaMetaDataDao(mediaMetaDataDaoConfig, this);
        phoneNumberDao = new PhoneNumberDao(phoneNumberDaoConfig, this);
        phoneNumberDataDao = new PhoneNumberDataDao(phoneNumberDataDaoConfig, this);
        settingDao = new SettingDao(settingDaoConfig, this);
        verificationOptionsDao = new VerificationOptionsDao(verificationOptionsDaoConfig, this);

        // Maps each entity class to its DAO so that the inherited generic methods taking an entity
        // or entity class, such as insert or load, can pick the right DAO. An entity class not
        // registered here has no DAO in this session.
        registerDao(Account.class, accountDao);
        registerDao(AccountIntegration.class, accountIntegrationDao);
        registerDao(AccountSubscription.class, accountSubscriptionDao);
        registerDao(AddressBookContact.class, addressBookContactDao);
        registerDao(AutoReplyRule.class, autoReplyRuleDao);
        registerDao(BlockedNumber.class, blockedNumberDao);
        registerDao(Conversation.class, conversationDao);
        registerDao(Event.class, eventDao);
        registerDao(InitialSyncStatus.class, initialSyncStatusDao);
        registerDao(MediaMetaData.class, mediaMetaDataDao);
        registerDao(PhoneNumber.class, phoneNumberDao);
        registerDao(PhoneNumberData.class, phoneNumberDataDao);
        registerDao(Setting.class, settingDao);
        registerDao(VerificationOptions.class, verificationOptionsDao);
    }
    
    public void clear() {
        // Empties each cache, so the next load of any key reads the row from the database again.
        // Entity objects already handed out keep their current values but are no longer returned
        // from the cache. This is needed after rows change outside this session, for example
        // through another session from the same DaoMaster, or stale cached objects would come
        // back.
        accountDaoConfig.clearIdentityScope();
        accountIntegrationDaoConfig.clearIdentityScope();
        accountSubscriptionDaoConfig.clearIdentityScope();
        addressBookContactDaoConfig.clearIdentityScope();
        autoReplyRuleDaoConfig.clearIdentityScope();
        blockedNumberDaoConfig.clearIdentityScope();
        conversationDaoConfig.clearIdentityScope();
        eventDaoConfig.clearIdentityScope();
        initialSyncStatusDaoConfig.clearIdentityScope();
        mediaMetaDataDaoConfig.clearIdentityScope();
        phoneNumberDaoConfig.clearIdentityScope();
        phoneNumberDataDaoConfig.clearIdentityScope();
        settingDaoConfig.clearIdentityScope();
        verificationOptionsDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO built in the constructor, so repeated calls share one
     * cache.
     */
    public AccountDao getAccountDao() {
        return accountDao;
    }

    public AccountIntegrationDao getAccountIntegrationDao() {
        return accountIntegrationDao;
    }

    public AccountSubscriptionDao getAccountSubscriptionDao() {
        return accountSubscriptionDao;
    }

    public AddressBookContactDao getAddressBookContactDao() {
        return addressBookContactDao;
    }

    public AutoReplyRuleDao getAutoReplyRuleDao() {
        return autoReplyRuleDao;
    }

    public BlockedNumberDao getBlockedNumberDao() {
        return blockedNumberDao;
    }

    public ConversationDao getConversationDao() {
        return conversationDao;
    }

    public EventDao getEventDao() {
        return eventDao;
    }

    public InitialSyncStatusDao getInitialSyncStatusDao() {
        return initialSyncStatusDao;
    }

    public MediaMetaDataDao getMediaMetaDataDao() {
        return mediaMetaDataDao;
    }

    public PhoneNumberDao getPhoneNumberDao() {
        return phoneNumberDao;
    }

    public PhoneNumberDataDao getPhoneNumberDataDao() {
        return phoneNumberDataDao;
    }

    public SettingDao getSettingDao() {
        return settingDao;
    }

    /**
     * As with the other getters, the returned DAO belongs to this session alone; a DAO from
     * another session keeps its own cache.
     */
    public VerificationOptionsDao getVerificationOptionsDao() {
        return verificationOptionsDao;
    }

}
