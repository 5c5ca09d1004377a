/*
 * Tests a spat against optional date, agent, subscriber and event criteria; all that are set must
 * pass, and an unset one is skipped. Subscriber criteria see the spat through an inner proxy that
 * acts as the subscriber and also exposes the whole spat, so a nested test can get back to it, for
 * instance through the Spat constructor. A flag makes every match fail.
 */
package com.pellemex.sprout.core.spat;

import com.pellemex.sprout.core.event.IEvent;
import com.pellemex.sprout.core.event.IEventCriteria;
import com.pellemex.sprout.core.format.IFormatter;
import com.pellemex.sprout.core.population.ISubscriber;
import com.pellemex.sprout.core.population.ISubscriberCriteria;
import com.pellemex.sprout.core.time.criteria.IDateCriteria;

import java.util.Collection;
import java.util.Map;

public class SpatCriteria
      extends SpatCriteriaBase {
   protected IEventCriteria eventCriteria;
   protected ISubscriberCriteria subscriberCriteria;
   protected ISubscriberCriteria agentCriteria;
   protected IDateCriteria dateCriteria;

   private boolean d_breakpoint;
   private boolean disableMatching;

   /**
    * Each method calls spat.getSubscriber() when it runs, so a subscriber taken from the spat's
    * event is used when none is stored.
    */
   class SubscriberProxy implements ISubscriber, IHasSpat {
      private ISpat spat;

      public SubscriberProxy(ISpat spat) {
         this.spat = spat;
      }

      public String format(IFormatter formatter) {
         return spat.getSubscriber().format(formatter);
      }

      public String getId() {
         return spat.getSubscriber().getId();
      }

      public void setRecordEvents(boolean recordEvents) {
         spat.getSubscriber().setRecordEvents(recordEvents);
      }

      public Collection<IEvent> getRecordedEvents() {
         return spat.getSubscriber().getRecordedEvents();
      }

      public void recordEvent(IEvent event) {
         spat.getSubscriber().recordEvent(event);
      }

      public Map<String, Object> getAttributesMap() {
         return spat.getSubscriber().getAttributesMap();
      }

      public ISpat getSpat() {
         return spat;
      }
   }

   public boolean matches(ISpat spat) {
      // spot for a debugger breakpoint
      if (d_breakpoint) {
         d_breakpoint = true;
      }
      // Checked before any criterion, so a disabled instance fails even when no criteria are set.
      if (disableMatching) {
         return false;
      }
      // The date test uses spat.getTime(), which for a Spat may be the event's timestamp.
      if (dateCriteria != null && !dateCriteria.match(spat.getTime())) {
         return false;
      }
      if (agentCriteria != null && !agentCriteria.matches(spat.getAgent())) {
         return false;
      }
      if (subscriberCriteria != null && !subscriberCriteria.matches(new SubscriberProxy(spat))) {
         return false;
      }
      // When event criteria are set, a spat without an event fails without the criteria being
      // asked.
      if (eventCriteria != null && (spat.getEvent() == null || !eventCriteria.matches(spat.getEvent()))) {
         return false;
      }
      // Also the result when no criterion is set and matching is enabled.
      return true;
   }

   public void setEventCriteria(IEventCriteria eventCriteria) {
      this.eventCriteria = eventCriteria;
   }

   public void setSubscriberCriteria(ISubscriberCriteria subscriberCriteria) {
      this.subscriberCriteria = subscriberCriteria;
   }

   public void setAgentCriteria(ISubscriberCriteria agentCriteria) {
      this.agentCriteria = agentCriteria;
   }

   public void setDateCriteria(IDateCriteria dateCriteria) {
      this.dateCriteria = dateCriteria;
   }

   public void setD_breakpoint(boolean d_breakpoint) {
      this.d_breakpoint = d_breakpoint;
   }

   public void setDisableMatching(boolean disableMatching) {
      this.disableMatching = disableMatching;
   }
}
