package event

/**
 * Posted on the app's EventBus to ask the open pack details screen to add its pack to WhatsApp.
 */
class AddStcikerEvent
