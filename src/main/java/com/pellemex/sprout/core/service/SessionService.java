/*
 * Keeps client sessions in memory under random UUID ids, in static maps, so every SessionService
 * instance works on the same sessions. Each session holds an optional agent, a subscriber,
 * catalogs, object pins and per-class user data. Service calls that reach a session touch it,
 * which pushes its expiry 30 minutes ahead and, at most every 5 minutes, sweeps its expired pins.
 * A daemon thread started at class initialization deletes expired sessions every 5 minutes and
 * drops thread bindings to them. The service environment should be set before sessions are
 * created, since the base catalog, agent lookup, subscriber defaults and spat time depend on it.
 */
package com.pellemex.sprout.core.service;

import com.pellemex.sprout.core.agent.IAgent;
import com.pellemex.sprout.core.catalog.ICatalog;
import com.pellemex.sprout.core.population.ISubscriber;
import com.pellemex.sprout.core.population.Subscriber;
import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.core.spat.Spat;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public class SessionService implements ISessionService
{
	public static final String CATALOG_BASE = "base";
	public static final String CATALOG_AGENT = "agent";
	public static final String CATALOG_SUBSCRIBER = "subscriber";
	
	public static final long PIN_LIFETIME_MINUTES = 30;
	public static final long SESSION_LIFETIME_MINUTES = 30;
	public static final long PIN_GC_EVERY_MINUTES = 5;
	public static final long SESSION_GC_EVERY_MINUTES = 5;
	
	/**
	 * Registry of live sessions by id; only createSession adds entries, and closeSession and
	 * deleteExpiredSessions remove them, all under the SessionService.class lock.
	 */
	private static Map<String, Session> sessionIndex = new HashMap<String, Session>();
	/**
	 * Incremented under the sessionIndex lock in the Session constructor, so sessions are numbered
	 * in creation order starting at 0.
	 */
	private static long sessionSequenceNumber = 0l;
	/**
	 * May be null; then sessions get no base catalog, agent ids are not looked up, setSubscriberId
	 * only checks that the session exists, and reset defaults come from an empty Properties.
	 */
	private static IServiceEnvironment serviceEnvironment;
	/**
	 * Binds a thread to the session it last reached through findSession; entries whose session is
	 * gone are pruned whenever sessions are closed or expire.
	 */
	private static Map<Thread, Session> threadSessionMap = new LinkedHashMap<Thread, Session>();
	
	/**
	 * Wraps an object handed to a client under a random id so later calls can refer back to it;
	 * each lookup through the session restarts its 30 minute expiry.
	 */
	public static class SessionObjectPin
	{
		private String id;
		private Object object;
		private long expiresAtMillis;
		
		/**
		 * call the session createObjectPin() to create one of these
		 * 
		 * @param object
		 */
		
		SessionObjectPin(Object object)
		{
			this.id = UUID.randomUUID().toString();
			this.object = object;
			this.touch();
		}
				
		boolean expired(long millis)
		{
			// Expiry is inclusive: a pin whose deadline equals the given time already counts as
			// expired.
			return (expiresAtMillis <= millis);
		}
		
		void touch()
		{
			// 30 minutes is 1,800,000 ms, so a pin touched at time t expires at t + 1,800,000.
			this.expiresAtMillis = System.currentTimeMillis() + PIN_LIFETIME_MINUTES * 60 * 1000;
		}
	}
	
	/**
	 * Field initializers run before the constructor body, so objectPins already exists when the
	 * constructor's touch() runs a pin sweep.
	 */
	public static class Session
	{
		private String sessionId;
		private IAgent agent; /* null if there is no agent */
		private ISubscriber subscriber; /* will default to the prospect */
		private Map<String, SessionObjectPin> objectPins = new HashMap<String, SessionObjectPin>();
		private Map<String, ICatalog> catalogs = new LinkedHashMap<String, ICatalog>();
		private long expiresAtMillis;
		/**
		 * Zero forces a pin sweep on the first touch; afterwards it holds the earliest time of the
		 * next sweep.
		 */
		private long nextPinGc = 0;
		private long sequenceNumber;
		private Map<String, Object> userData = new LinkedHashMap<String, Object>();
		
		public Session()
		{
			// Locks sessionIndex rather than SessionService.class, so concurrent constructors,
			// including ones reached through a session factory, each take a different sequence
			// number.
			synchronized (sessionIndex)
			{
				this.sessionId = UUID.randomUUID().toString();
				this.sequenceNumber = sessionSequenceNumber++;
				touch();
				
				if (serviceEnvironment != null) catalogs.put(CATALOG_BASE, serviceEnvironment.getBaseCatalog());
			}
		}
		
		public String getSessionId() { return sessionId; }
		
		public long getSequenceNumber() { return sequenceNumber; }
		
		public IAgent getAgent() { return agent; }
		
		public ISubscriber getSubscriber() { return subscriber; }
		public void setSubscriber(ISubscriber subscriber)
		{ 
			this.subscriber = subscriber;
			resetCatalog();
		}
		
		/**
		 * Strict lookup: throws if the id is unknown or the pinned object is not of the given
		 * type, whereas findObjectPin returns null in both cases.
		 */
		public Object getObjectPin(String id, Class<?> type)
		{
			synchronized (objectPins)
			{
				SessionObjectPin pin = objectPins.get(id);
				if (pin == null) throw new RuntimeException("no such " + type.getSimpleName() + " pin: " + id);
				if (! type.isInstance(pin.object)) throw new RuntimeException("pin should be " + type.getSimpleName() + ": " + id);
				pin.touch();
				return pin.object;
			}
		}
		
		public Object findObjectPin(String id, Class<?> type)
		{
			synchronized (objectPins)
			{
				SessionObjectPin pin = objectPins.get(id);
				if (pin == null) return null;
				// A null type skips the type check and returns whatever is pinned under the id.
				if (type != null && ! type.isInstance(pin.object)) return null;
				pin.touch();
				return pin.object;
			}
		}
		
		public List<String> listObjectPins(Class<?> type)
		{
			synchronized (objectPins)
			{
				List<String> pinIds = new LinkedList<String>();
				
				for (SessionObjectPin pin: objectPins.values())
				{
					// Every matching pin is touched, so listing keeps those pins alive.
					if (! type.isInstance(pin.object)) continue;
					pin.touch();
					pinIds.add(pin.id);
				}
				
				return pinIds;
			}
		}
		
		public String getObjectPinId(Object object)
		{
			synchronized (objectPins)
			{
				for (SessionObjectPin pin: objectPins.values())
				{
					// Compares by reference rather than equals, and returns the first match in map
					// iteration order if the same object is pinned more than once.
					if (pin.object != object) continue;
					pin.touch();
					return pin.id;
				}
				
				return null;
			}
		}
		
		/**
		 * No check for an existing pin of the same object, so pinning it twice yields two ids.
		 */
		public String createObjectPin(Object object)
		{
			synchronized (objectPins)
			{
				SessionObjectPin pin = new SessionObjectPin(object);
				objectPins.put(pin.id, pin);
				pin.touch();
				return pin.id;
			}
		}
		
		public void deleteObjectPin(String id)
		{
			synchronized (objectPins)
			{
				SessionObjectPin pin = objectPins.get(id);
				if (pin == null) throw new RuntimeException("no such pin: " + id);
				pin.touch();
				objectPins.remove(id);
			}
		}
		
		public int deleteExpiredObjectPins()
		{
			synchronized (objectPins)
			{
				// Ids are collected first and removed afterwards because removing from the map
				// while iterating its values would throw ConcurrentModificationException.
				List<String> removeIds = new LinkedList<String>();
				long now = System.currentTimeMillis();
				
				for (SessionObjectPin pin: objectPins.values())
				{
					if (pin.expired(now)) removeIds.add(pin.id);
				}
				
				for (String id: removeIds) objectPins.remove(id);
				
				return removeIds.size();
			}
		}
		
		public ICatalog getCatalog(String catalogName)
		{
			return catalogs.get(catalogName);
		}
		
		public void setCatalog(String catalogName, ICatalog catalog)
		{
			catalogs.put(catalogName, catalog);
		}

		public void resetCatalog()
		{
		}
		
		/**
		 * Builds a new Spat on each call, taking the time from the environment's effective time
		 * when one is set, otherwise the wall clock.
		 */
		public ISpat getSpat()
		{
			Spat spat = new Spat();
			spat.setAgent(getAgent());
			spat.setSubscriber(getSubscriber());
			spat.setTime(serviceEnvironment != null ? serviceEnvironment.getEffectiveTime() : new Date());
			return spat;
		}
		
		public ISpat getSpat(Class<? extends ISpat> spatClass)
		{
			ISpat spat = getSpat();
			// Throws when the object built by getSpat() is not an instance of the requested class.
			if (! spatClass.isInstance(spat)) throw new RuntimeException("expected spat class: " + spatClass.getName());
			return spat;
		}
		
		boolean expired(long millis)
		{
			return (expiresAtMillis <= millis);
		}
		
		/**
		 * Each service call that reaches a session comes through here: it pushes expiry 30 minutes
		 * ahead and sweeps expired pins at most once per 5 minutes.
		 */
		void touch()
		{
			long now = System.currentTimeMillis();
			expiresAtMillis = now + SESSION_LIFETIME_MINUTES * 60 * 1000;
			
			// Example: a touch at time t sets nextPinGc to t + 300,000; touches before then skip
			// the sweep, and the first touch after it sweeps again.
			if (nextPinGc <= 0 || nextPinGc < now)
			{
				int count = deleteExpiredObjectPins();
				if (count > 0) System.out.println(new Date().toString() + ": " + count + " Expired pin(s) deleted (sessionId=" + sessionId + ")");
				nextPinGc = now + PIN_GC_EVERY_MINUTES * 60 * 1000;
			}
		}
		
		/**
		 * Keys are namespaced by the caller's class, so two classes can use the same key without
		 * clashing.
		 */
		public synchronized void setUserData(Class<?> userClass, String key, Object data)
		{
			userData.put(buildUserDataKey(userClass, key), data);
		}
		
		public synchronized Object getUserData(Class<?> userClass, String key)
		{
			return userData.get(buildUserDataKey(userClass, key));
		}
		
		public synchronized void clearUserData(Class<?> userClass)
		{
			List<String> keysToRemove = new LinkedList<String>();
			
			for (String key: userData.keySet())
			{
				if (isUserDataKey(userClass, key)) keysToRemove.add(key);
			}
			
			for (String key: keysToRemove) userData.remove(key);
		}
		
		private String buildUserDataKey(Class<?> userClass, String key)
		{
			return userClass.getName() + "/" + key;
		}

		private boolean isUserDataKey(Class<?> userClass, String key)
		{
			// The trailing slash keeps clearUserData for com.x.Foo from matching keys of
			// com.x.FooBar, since "com.x.Foo/" is not a prefix of "com.x.FooBar/k".
			return key.startsWith(userClass.getName() + "/");
		}
	}
	
	/**
	 * background thread that periodically deletes expired sessions
	 */
	
	static
	{
		// Daemon thread so it does not keep the JVM alive; it starts once, when the class is
		// initialized, and ends only if interrupted during its sleep.
		new Thread()
    	{
        	{ setDaemon(true); }
        	
        	public void run()
        	{
        		while (true)
        		{
    				// A throwaway instance is enough because all session state is static.
    				int count = new SessionService().deleteExpiredSessions();
    				if (count > 0) System.out.println(new Date().toString() + ": " + count + " Expired session(s) deleted");
    					
        			try
        			{
        				sleep(SESSION_GC_EVERY_MINUTES * 60 * 1000);
        			}
        			catch (InterruptedException e)
        			{
        				return;
        			}
        		}
        	}
    	}.start();
	}
	
	/**
	 * agentId may be null for a session without an agent; a non-null id the agent database cannot
	 * find throws, but only when an environment is set.
	 */
	public String createSession(String agentId)
	{
		synchronized (SessionService.class)
		{
			IAgent agent = null;
			if (agentId != null && serviceEnvironment != null)
			{
				agent = serviceEnvironment.getAgentDatabase().findAgentById(agentId);
				if (agent == null) throw new RuntimeException("no such agent: " + agentId);
			}
			
			/* get a new session from the session factory if there is one or new it up */
			
			Session session = (serviceEnvironment != null && serviceEnvironment.getSessionFactory() != null) ?
				serviceEnvironment.getSessionFactory().createSession() :
				new Session();
			session.agent = agent;
			
			session.touch();
			// The session must be indexed before resetSubscriberId, which looks it up by id and
			// would otherwise throw.
			sessionIndex.put(session.sessionId, session);
	
			/* set this session's subscriber */
			
			resetSubscriberId(session.sessionId);
			
			return session.sessionId;
		}
	}
	
	public void closeSession(String sessionId)
	{
		synchronized (SessionService.class)
		{
			if (! sessionIndex.containsKey(sessionId)) throw new RuntimeException("no such session: " + sessionId);
			sessionIndex.remove(sessionId);
			// Drops thread bindings to the closed session; Session does not override equals, so
			// sessions are matched by identity.
			threadSessionMap.values().retainAll(sessionIndex.values());
		}
	}
	
	public boolean checkSessionHealth(String sessionId)
	{
		synchronized (SessionService.class)
		{
			// Unlike the other lookups, an unknown id returns false instead of throwing.
			if (sessionIndex.containsKey(sessionId))
			{
				sessionIndex.get(sessionId).touch();
				return true;
			}
			
			return false;
		}
	}
	
	public Map<String, String> getSessionInfo(String sessionId)
	{
		synchronized (SessionService.class)
		{
			if (! sessionIndex.containsKey(sessionId)) throw new RuntimeException("no such session: " + sessionId);
			
			Map<String, String> info = new LinkedHashMap<String, String>();
			Session session = sessionIndex.get(sessionId);
			info.put("id", session.getSessionId());
			info.put("sequenceNumber", "" + session.getSequenceNumber());
			
			sessionIndex.get(sessionId).touch();
			return info;
		}
	}
	
	public String getAgentId(String sessionId)
	{
		synchronized (SessionService.class)
		{
			if (! sessionIndex.containsKey(sessionId)) throw new RuntimeException("no such session: " + sessionId);
			Session session = sessionIndex.get(sessionId);
			session.touch();
			return session.agent != null ? session.agent.getId() : null;
		}
	}
	
	public String getSubscriberId(String sessionId)
	{
		synchronized (SessionService.class)
		{
			if (! sessionIndex.containsKey(sessionId)) throw new RuntimeException("no such session: " + sessionId);
			Session session = sessionIndex.get(sessionId);
			session.touch();
			// Each session gets a subscriber in createSession through resetSubscriberId.
			return session.subscriber.getId();
		}
	}
	
	public void setSubscriberId(String sessionId, String subscriberId)
	{
		synchronized (SessionService.class)
		{
			if (! sessionIndex.containsKey(sessionId)) throw new RuntimeException("no such session: " + sessionId);

			// Without an environment there is no subscriber population, so the call only checks
			// that the session exists.
			if (serviceEnvironment != null)
			{
				ISubscriber subscriber = serviceEnvironment.getSubscriberPopulation().findSubscriberById(subscriberId);
				if (subscriber == null) throw new RuntimeException("no such subscriber: " + subscriberId);

				Session session = sessionIndex.get(sessionId);
				session.setSubscriber(subscriber);
				session.touch();
			}
		}
	}
	
	public void resetSubscriberId(String sessionId)
	{
		synchronized (SessionService.class)
		{
			if (! sessionIndex.containsKey(sessionId)) throw new RuntimeException("no such session: " + sessionId);
			
			Session session = sessionIndex.get(sessionId);

			// Replaces the subscriber with a fresh prospect under a random id; attributes are
			// filled in after setSubscriber, which works because the session holds this same
			// object.
			String id = UUID.randomUUID().toString();
			ISubscriber subscriber = new Subscriber(id);
			Properties conf = serviceEnvironment != null ? serviceEnvironment.getConf() : new Properties();
			
			session.setSubscriber(subscriber);
			session.resetCatalog();
			session.touch();
			
			// COUNTRY falls back to "Canada" when reset.default_country is unset; PROVINCE is
			// added only when reset.default_province is set.
			subscriber.getAttributesMap().put("COUNTRY", conf.getProperty("reset.default_country", "Canada"));
			subscriber.getAttributesMap().put("LABEL", "(new)");
			subscriber.getAttributesMap().put("STATUS", "Prospect");

			String province = conf.getProperty("reset.default_province");
			if (province != null) subscriber.getAttributesMap().put("PROVINCE", province);
		}
	}
	
	public int deleteExpiredSessions()
	{
		synchronized (SessionService.class)
		{
			// Same collect-then-remove pattern as the pin sweep, followed by pruning thread
			// bindings to removed sessions.
			List<String> removeIds = new LinkedList<String>();
			long now = System.currentTimeMillis();
	
			for (Session session: sessionIndex.values())
			{
				if (session.expired(now)) removeIds.add(session.sessionId);
			}
	
			for (String id: removeIds) sessionIndex.remove(id);
			threadSessionMap.values().retainAll(sessionIndex.values());
			
			return removeIds.size();
		}
	}
	
	/* internal to support other services */
	
	Session findSession(String sessionId)
	{
		// Throws for unknown ids; otherwise touches the session and binds it to the current thread
		// so getThreadSession can return it later on that thread.
		synchronized (SessionService.class)
		{
			if (! sessionIndex.containsKey(sessionId)) throw new RuntimeException("no such session: " + sessionId);
			Session session = sessionIndex.get(sessionId);
			session.touch();
			setThreadSession(session);
			return session;
		}
	}
	
	public static Session getSession(String sessionId)
	{
		ISessionService ss = new SessionService();
		// The instance exists only to reach the package-private findSession.
		return ((SessionService) ss).findSession(sessionId);
	}
	
	public static <T> T getServiceEnvironment(Class<T> serviceEnvironmentClass)
	{
		// Checks the primary environment first, then the additional environments map keyed by the
		// requested class's name, and throws if neither matches.
		if (serviceEnvironmentClass.isInstance(serviceEnvironment)) return serviceEnvironmentClass.cast(serviceEnvironment);
		
		if (serviceEnvironment.getAdditionalEnvironments() != null &&
				serviceEnvironment.getAdditionalEnvironments().containsKey(serviceEnvironmentClass.getName()))
		{
			return serviceEnvironmentClass.cast(serviceEnvironment.getAdditionalEnvironments().get(serviceEnvironmentClass.getName()));
		}
		
		throw new RuntimeException("no such service environment: " + serviceEnvironmentClass.getName());
	}
	
	public static void setServiceEnvironment(IServiceEnvironment serviceEnvironment)
	{
		// Sessions constructed before this call carry no base catalog.
		SessionService.serviceEnvironment = serviceEnvironment;
	}
	
	public static synchronized Session getThreadSession()
	{
		// Returns null for a thread that has not gone through findSession or setThreadSession.
		return threadSessionMap.get(Thread.currentThread());
	}
	
	public static synchronized void setThreadSession(Session session)
	{
		threadSessionMap.put(Thread.currentThread(), session);
	}
}
