/*
 * Exposes two rotation-rule controllers, AB and Eco, over RPC2. initRPC2 returns the injected
 * configuration, the rotation-rules RPC queue name, the shared RPC exchange and a ten-entry table
 * mapping routing keys to handler methods. Both controllers get the same five operations, each on
 * its own routing key: read by id, count, read all, create and update.
 */
import javax.inject.{Inject, Singleton}

import fr.aquasys.daeau.referentials.rotationRule.model.ReglesRotation
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting._
import fr.aquasys.rabbitmq.api.{AquaparcOptions, RPC2}
import play.api.Configuration
import play.api.libs.functional.syntax._
import play.api.libs.json.JsValue
import rotationRule.{ReglesRotationABController, ReglesRotationEcoController}

/**
 * Only one instance is created per injector, and all three constructor parameters are implicit.
 */
@Singleton
class RotationRulesModuleController @Inject()(implicit reglesRotationABController: ReglesRotationABController,
                                              reglesRotationEcoController: ReglesRotationEcoController,
                                              configuration: Configuration)
  extends RPC2 {

  /**
   * The two read-by-id entries carry the class of ReglesRotation.idRead, and the create and update
   * entries carry the class of the ReglesRotation object itself. The count and read-all entries
   * pass None there, and no entry sets options.
   */
  override def initRPC2(): (Configuration, String, String, Seq[((JsValue, Map[String, Any], String, String) => String, String,
    Option[Class[_]], Option[AquaparcOptions])]) = (
    configuration,
    REFERENCIAL_ROTATIONRULES_RPC,
    fr.aquasys.rabbitmq.api.RoutingStore.RPC_EXCHANGE,
    Seq(
      (reglesRotationABController.get, REGLES_ROTATION_AB_READ, Some(ReglesRotation.idRead.getClass), None),
      (reglesRotationABController.getCount, REGLES_ROTATION_AB_COUNT, None, None),
      (reglesRotationABController.getAll, REGLES_ROTATION_AB_ALL_READ, None, None),
      (reglesRotationABController.create, REGLES_ROTATION_AB_CREATE, Some(ReglesRotation.getClass), None),
      (reglesRotationABController.update, REGLES_ROTATION_AB_UPDATE, Some(ReglesRotation.getClass), None),
      (reglesRotationEcoController.get, REGLES_ROTATION_ECO_READ, Some(ReglesRotation.idRead.getClass), None),
      (reglesRotationEcoController.getCount, REGLES_ROTATION_ECO_COUNT, None, None),
      (reglesRotationEcoController.getAll, REGLES_ROTATION_ECO_ALL_READ, None, None),
      (reglesRotationEcoController.create, REGLES_ROTATION_ECO_CREATE, Some(ReglesRotation.getClass), None),
      (reglesRotationEcoController.update, REGLES_ROTATION_ECO_UPDATE, Some(ReglesRotation.getClass), None)
    )
  )
}
