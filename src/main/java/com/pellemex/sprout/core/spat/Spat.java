/*
 * Holds the parts of a spat in mutable fields; when subscriber or time is unset, it is taken from
 * the event. A spat is built empty and filled by setters or setObject, copied from another spat,
 * or rebuilt from a subscriber that wraps a spat. copy reads through the source's getters, so the
 * copy stores fallback values as plain fields.
 */
package com.pellemex.sprout.core.spat;

import com.pellemex.sprout.core.agent.IAgent;
import com.pellemex.sprout.core.catalog.IAsset;
import com.pellemex.sprout.core.catalog.IHasAsset;
import com.pellemex.sprout.core.event.IEvent;
import com.pellemex.sprout.core.population.ISubscriber;

import java.util.Date;

public class Spat
      implements ISpat {
   private ISubscriber subscriber;
   private IAsset product;
   private IAgent agent;
   private Date time;
   private IEvent event;

   public Spat() {
   }

   public Spat(ISpat fromSpat) {
      copy(fromSpat);
   }

   /**
    * A subscriber that carries a spat first restores that spat's fields. The given subscriber then
    * replaces the copied one, so getSubscriber returns the wrapper.
    */
   public Spat(ISubscriber fromSubscriber) {
      if (fromSubscriber instanceof IHasSpat) {
         copy(((IHasSpat) fromSubscriber).getSpat());
      }
      setSubscriber(fromSubscriber);
   }

   public ISpat createClone() {
      Spat spat = new Spat();
      spat.copy(this);
      return spat;
   }

   public void copy(ISpat spat) {
      subscriber = spat.getSubscriber();
      product = spat.getProduct();
      agent = spat.getAgent();
      time = spat.getTime();
      event = spat.getEvent();
   }

   public ISubscriber getSubscriber() {
      // The stored subscriber wins; otherwise it is the event's subscriber, or null when there is
      // no event.
      return subscriber != null ? subscriber : event != null ? event.getSubscriber() : null;
   }

   public void setSubscriber(ISubscriber subscriber) {
      this.subscriber = subscriber;
   }

   public IAsset getProduct() {
      return product;
   }

   public void setProduct(IAsset product) {
      this.product = product;
   }

   public IAgent getAgent() {
      return agent;
   }

   public void setAgent(IAgent agent) {
      this.agent = agent;
   }

   public Date getTime() {
      return time != null ? time : event != null ? event.getTimeStamp() : null;
   }

   public void setTime(Date time) {
      this.time = time;
   }

   public IEvent getEvent() {
      return event;
   }

   public void setEvent(IEvent event) {
      this.event = event;
   }

   /**
    * Sorts the object by type in this order, so an object that is both an asset and an agent
    * becomes the product. Null is ignored and an unrecognised type throws.
    */
   public void setObject(Object object) {
      if (null != object) {
         if (object instanceof IAsset) {
            setProduct((IAsset) object);
         } else if (object instanceof IAgent) {
            setAgent((IAgent) object);
         } else if (object instanceof ISubscriber) {
            setSubscriber((ISubscriber) object);
         } else if (object instanceof Date) {
            setTime((Date) object);
         } else if (object instanceof IEvent) {
            setEvent((IEvent) object);
         } else if (object instanceof IHasAsset && ((IHasAsset) object).getAsset() != null) {
            setProduct(((IHasAsset) object).getAsset());
         } else {
            throw new RuntimeException("unable to classify object: " + object.getClass().getName());
         }
      }
   }

   /**
    * When the subscriber carries a spat, returns that spat itself rather than a new one.
    */
   public static ISpat createSpat(ISubscriber subscriber) {
      if (subscriber instanceof IHasSpat) {
         return ((IHasSpat) subscriber).getSpat();
      } else {
         return new Spat(subscriber);
      }
   }

}
