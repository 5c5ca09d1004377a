/*
 * Answers each request event with the events from the then part of the first criteria rule whose
 * if part matches it. Rules come from a module manager and are sorted once. They are reloaded only
 * when the manager reports a different data version, and all requests share the cached array. If
 * no rule matches, the result is an empty queue.
 */
package com.pellemex.sprout.processing.service;

import com.pellemex.sprout.core.criteria.CriteriaRule;
import com.pellemex.sprout.core.criteria.ICriteria;
import com.pellemex.sprout.core.event.IEvent;
import com.pellemex.sprout.processing.deploy.IModuleManager;
import com.pellemex.sprout.processing.queue.EventQueue;
import com.pellemex.sprout.processing.queue.IEventQueue;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * An event service that matches the request event against criteria rules in priority order and
 * outputs the events found in the then part of the first matching rule.
 *
 */
public class RulesEventService extends EventServiceBase {

    private IModuleManager<CriteriaRule<ICriteria,Object>> 	rulesModuleManager;
    private String 									dataVersion;
    /**
     * Volatile so that a request thread sees the array last published by fill. Fill assigns a new
     * sorted array rather than changing this one.
     */
    private volatile CriteriaRule<ICriteria,Object>[] 			rules;

    @SuppressWarnings("unchecked")
    public Collection<IEvent> request(IEvent event) {
        IEventQueue outputQueue = new EventQueue();

        fill();

        // Rules are sorted in ascending priority, so the lowest priority value is tried first, and
        // the break lets at most one rule fire.
        for( CriteriaRule<ICriteria,Object> rule : rules ){
            if( rule.getIfPart().matches(event) ){
                executeThen(outputQueue, rule.getThenPart());
                break;
            }
        }

        return outputQueue;
    }

    @SuppressWarnings("unchecked")
    private void executeThen(IEventQueue outputQueue, Object then) {
        // Then parts may nest lists. For example, [e1, [e2, e3]] adds e1, e2 and e3 in that order,
        // and values that are neither lists nor events are skipped.
        if( then instanceof List ){
            for( Object o : (List<Object>) then ){
                executeThen(outputQueue, o);
            }
        }
        else if( then instanceof IEvent ){
            outputQueue.add((IEvent) then);
        }
    }

    /**
     * Loads the rules from the module manager and sorts them by priority.
     */
    private synchronized void fill() {
        // Reloads on first use, or when the version held by the manager differs from the cached
        // one.
        if( rules == null || dataVersion == null || !dataVersion.equals(rulesModuleManager.getDataVersion())){
            Collection<String> names = rulesModuleManager.listModules();
            CriteriaRule<ICriteria,Object>[] loaded = new CriteriaRule[ names.size() ];
            int index = 0;
            for( String name : names ){
                loaded[ index++ ] = rulesModuleManager.findModule(name);
            }
            Arrays.sort(loaded, new Comparator<CriteriaRule<ICriteria,Object>>() {
                public int compare(CriteriaRule<ICriteria,Object> o1, CriteriaRule<ICriteria,Object> o2) {
                    return o1.getPriority().compareTo(o2.getPriority());
                }});
            rules = loaded;
            dataVersion = rulesModuleManager.getDataVersion();
        }
    }
    /**
     * Injects the rules data.
     * @param rulesModuleManager The module manager holding the rules.
     */
    public void setRulesModuleManager(IModuleManager<CriteriaRule<ICriteria, Object>> rulesModuleManager) {
        this.rulesModuleManager = rulesModuleManager;
    }

}
