/*
 * Exposes the water-mass referential over RPC: initRPC2 pairs the routes WatermassController
 * builds for six routing keys with the water-mass RPC name and the RPC exchange.
 */
import watermass.WatermassController
import fr.aquasys.rabbitmq.api.RPC2
import fr.aquasys.rabbitmq.api.RoutingStore.RPC_EXCHANGE
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting._
import javax.inject.{Inject, Singleton}
import play.api.Configuration

@Singleton
class WatermassModuleController @Inject()(implicit watermassController: WatermassController, configuration: Configuration) extends RPC2 {
  /**
   * The keys go in the order all-read, read, count, create, update, delete.
   */
  override def initRPC2() = (configuration, REFERENCIAL_WATERMASS_RPC, RPC_EXCHANGE, watermassController.routes(
    WATERMASS_ALL_READ, WATERMASS_READ, WATERMASS_COUNT, WATERMASS_CREATE, WATERMASS_UPDATE, WATERMASS_DELETE))
}
