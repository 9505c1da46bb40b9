/*
 * Binds six resource operations to RPC routing keys through the RPC2 base. initRPC2 returns four
 * things: the injected configuration, the resource RPC queue name, the shared RPC exchange and a
 * table of handlers.
 */
import javax.inject.{Inject, Singleton}

import fr.aquasys.daeau.referentials.resource.domain.ResourceInput
import resource.controller.ResourceController
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting._
import fr.aquasys.rabbitmq.api.{AquaparcOptions, RPC2}
import fr.aquasys.utils.CommonReadUtil.userModuleReads
import play.api.Configuration
import play.api.libs.json.JsValue

import scala.collection.immutable

/**
 * Only one instance is created per injector. The constructor parameters are implicit, so they are
 * in implicit scope throughout the class body.
 */
@Singleton
class ResourceModuleController @Inject()(implicit resourceController: ResourceController,
                                         configuration: Configuration) extends RPC2 {

  /**
   * Each controller method is passed as a function of JSON payload, map and two strings returning
   * a string. The third tuple element is the runtime class of a JSON Reads or Writes value for
   * that operation, and every entry leaves the options slot as None.
   */
  override def initRPC2(): (Configuration, String, String, immutable.Seq[((JsValue, Map[String, Any], String, String) => String,
    String, Option[Class[_]], Option[AquaparcOptions])]) =
    (configuration,
      REFERENCIAL_RESOURCE_RPC,
      fr.aquasys.rabbitmq.api.RoutingStore.RPC_EXCHANGE, Seq(
        (resourceController.getAll, RESOURCE_ALL_READ, Some(userModuleReads.getClass), None),
        (resourceController.getResource, RESOURCE_READ, Some(resourceController.resourceReads.getClass), None),
        (resourceController.insertResource, RESOURCE_CREATE, Some(ResourceInput.resourceInputWrites.getClass), None),
        (resourceController.updateResource, RESOURCE_UPDATE, Some(resourceController.resourceUpdateReads.getClass), None),
        (resourceController.getCountDelete, RESOURCE_COUNT_DELETE, Some(resourceController.resourceReads.getClass), None),
        (resourceController.deleteResource, RESOURCE_DELETE, Some(resourceController.resourceReads.getClass), None)
      ))
}
